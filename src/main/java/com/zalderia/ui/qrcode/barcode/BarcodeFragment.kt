/*
 * Drives the barcode/QR payment screen: it observes the BarcodeViewModel's live data for the QR
 * payload, countdown, barcode bitmap, bank-card list and bind/update results, and turns each into
 * view updates or dialogs. Successful QR data is handed to HostCardEmulatorService so the code can
 * also be read over NFC, and NfcController checks the NFC state on every resume and prompts the
 * user toward system settings. onStart begins barcode updates and onStop stops them along with the
 * emulator service. onResume raises screen brightness and onPause restores it. Card binding runs
 * through PaymentWebViewActivity, and its results come back through onActivityResult.
 */
package com.zalderia.ui.qrcode.barcode

import android.content.Context
import android.content.Intent
import android.nfc.NfcManager
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.ViewPager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.App
import com.zalderia.analytics.GeneralEvent
import com.zalderia.ui.nfc.util.NfcStatusManager as NfcSupport
import com.zalderia.ui.nfc.util.NfcStatusManager.SupportState
import com.zalderia.camera.BasePaymentFragment
import com.zalderia.databinding.FragmentBarcodeBinding
import com.zalderia.myautoservice.R
import com.zalderia.staff.domain.BankCardData
import com.zalderia.staff.domain.SpecialOffersItem
import com.zalderia.ui.main.MainActivity
import com.zalderia.ui.payment.ActivityResultListener
import com.zalderia.ui.payment.PaymentWebViewActivity
import com.zalderia.ui.profile.bankcard.BankCardsAdapter
import com.zalderia.ui.qrcode.nfc.HostCardEmulatorService
import com.zalderia.ui.qrcode.nfc.NdefPushCallback
import com.zalderia.ui.qrcode.nfc.NfcTextCallback
import com.zalderia.payment.PaymentFeatureChecker
import com.zalderia.app.showDoubleActionDialog
import com.zalderia.app.showSingleActionDialog
import com.zalderia.errors.ErrorInfo
import com.zalderia.staff.models.Loadable
import com.zalderia.extensions.deleteBottomBarTransitions as clearBottomBarTransitions
import com.zalderia.extensions.goneAll as hideView
import com.zalderia.extensions.setLink
import com.zalderia.extensions.setVisibilityForAll as setVisibility
import com.zalderia.extensions.visibleAll as showView
import com.zalderia.settings.RemoteConfig as WalletSettings
import kotlin.math.abs

/**
 * Request codes that onActivityResult and onActivityResult2 compare against to tell which external
 * flow has just returned.
 */
private const val REQUEST_CODE_BIND_CARD = 234
private const val REQUEST_CODE_TOKEN_CARD = 235
private const val REQUEST_CODE_GOOGLE_PAYMENT = 991

/**
 * Implements NfcTextCallback so the NDEF push callback can fetch the payload and report
 * completion, and ActivityResultListener so MainActivity can forward activity results.
 */
class BarcodeFragment : BasePaymentFragment(R.layout.fragment_barcode), NfcTextCallback,
    ActivityResultListener {

    override val viewModel by viewModels<BarcodeViewModel>()
    private val nfcController by lazy { NfcController() }
    private val binding by viewBinding(FragmentBarcodeBinding::bind)

    private val pagerAdapter by lazy { BarcodeImagePagerAdapter() }
    private val nfcCallback by lazy { NdefPushCallback(this) }
    private val navArgs by navArgs<BarcodeFragmentArgs>()
    /**
     * Rebuilt by setBankCards on every list emission, and read by showSelectedCard as a fallback
     * when the view model has no selected card.
     */
    private var bankCards = mutableListOf<BankCardData>()
    /**
     * Holds the window brightness that was in effect before onResume forced it to full, so onPause
     * can put it back.
     */
    private var savedBrightness: Float? = null
    /**
     * Set when the user is sent to the NFC settings screen, and cleared on the next onResume after
     * that resume has reacted to the new NFC state.
     */
    private var nfcSettingsRequested = false

    /**
     * Lazy because it needs requireContext(), which is only valid once the fragment is attached.
     */
    private val bankCardAdapter by lazy {
        BankCardsAdapter(requireContext(), onCardSelected = { card ->
            if (card.paymentSystem.isEmpty()) {
                viewModel.setOfferActive(false)
            } else {
                showPaymentsPicker()
                viewModel.activateBankCard(card)
                viewModel.setOfferActive(true)
            }
            viewModel.setBankCard(card)
            viewModel.startBarcodeUpdates()
        })
    }

    /**
     * Hands the same view model instance to BasePaymentFragment, so the base class and this screen
     * share one state.
     */
    override val baseViewModel: BarcodeViewModel get() = viewModel

    override fun setupViews() {
        super.setupViews()
        // Each successful QR payload restarts the emulator service with that payload, and a null
        // payload is ignored.
        viewModel.getQrCodeLive().observe(viewLifecycleOwner) { qrData ->
            observeLoadable(
                qrData,
                onSuccess = { data: String? -> data?.let { startEmulator(it) } },
                onError = { error ->
                    handleCustomException(error, {
                        showSingleActionTextDialogWithDefaults(
                            this,
                            getString(R.string.error_connection),
                            btnPositiveText = getString(R.string.action_close),
                            fullTransparentBackground = true
                        )
                    })
                })
        }
        // Fills the countdown template with the code, then styles that code in the accent color
        // without bold.
        viewModel.getTimeLive().observe(viewLifecycleOwner) { time ->
            observeLoadable(
                time,
                onSuccess = {
                    it?.let { code ->
                        binding.timer.text =
                            String.format(getString(R.string.barcode_time), code)
                        binding.timer.setLink(
                            code,
                            ContextCompat.getColor(requireContext(), R.color.colorAccent),
                            bold = false
                        )
                    }
                },
                onError = {}
            )
        }
        // Setting the adapter again rebuilds the pages with the new bitmap. Restoring displayMode
        // without animation keeps the user on the page they picked, and only the reusable-code
        // state swaps the description for the gift-card title.
        viewModel.getBarcodeLive().observe(viewLifecycleOwner) { data ->
            observeLoadable(
                data,
                onSuccess = { model ->
                    model?.let {
                        pagerAdapter.setBitmap(it.bitmap)
                        binding.barcodeViewPager.adapter = pagerAdapter
                        binding.barcodeViewPager.setCurrentItem(pagerAdapter.displayMode, false)
                        if (!it.isOneTimeCodeState) showGiftCardTitle()
                    }
                },
                onError = {}
            )
        }
        // The loader is hidden on both outcomes. Only a failure shows a dialog, either a
        // connection error or a card-update error depending on how handleCustomException
        // classifies it.
        viewModel.getUpdateState().observe(viewLifecycleOwner) { state ->
            observeLoadable(
                state,
                onSuccess = {
                    hidePaymentsPicker()
                },
                onError = { error ->
                    hidePaymentsPicker()
                    handleCustomException(
                        error,
                        {
                            showSingleActionTextDialogWithDefaults(
                                this,
                                getString(R.string.error_connection),
                                btnPositiveText = getString(R.string.action_close),
                                fullTransparentBackground = true
                            )
                        },
                        { _, _ ->
                            showSingleActionTextDialogWithDefaults(
                                this,
                                getString(R.string.error_cant_update_card),
                                btnPositiveText = getString(R.string.action_close),
                                fullTransparentBackground = true
                            )
                        })
                })
        }
        // A non-empty formUrl means the bind must be finished in the web view, and the URL is
        // passed as its subtitle. Without one, code 0 refreshes the card list and any other code
        // shows the bind-failed dialog.
        viewModel.getBindState().observe(viewLifecycleOwner) { status ->
            observeLoadable(
                status,
                onSuccess = {
                    if (!it?.formUrl.isNullOrEmpty()) {
                        launchPaymentWebView(REQUEST_CODE_TOKEN_CARD, subtitle = it?.formUrl)
                    } else {
                        if (it?.code == 0) {
                            viewModel.updateBankCards()
                        } else {
                            hidePaymentsPicker()
                            showSingleActionTextDialogWithDefaults(
                                this,
                                getString(R.string.error_cant_bind_card),
                                btnPositiveText = getString(R.string.action_close),
                                fullTransparentBackground = true
                            )
                        }
                    }
                },
                onError = { error ->
                    hidePaymentsPicker()
                    handleCustomException(
                        error,
                        {
                            showSingleActionTextDialogWithDefaults(
                                this,
                                getString(R.string.error_connection),
                                btnPositiveText = getString(R.string.action_close),
                                fullTransparentBackground = true
                            )
                        },
                        { _, _ ->
                            showSingleActionTextDialogWithDefaults(
                                this,
                                getString(R.string.error_cant_bind_card),
                                btnPositiveText = getString(R.string.action_close),
                                fullTransparentBackground = true
                            )
                        })
                })
        }
        // A new card list also ends any pending loader started by an add, bind or refresh action.
        viewModel.getBankCards().observe(viewLifecycleOwner) { cards ->
            hidePaymentsPicker()
            setBankCards(cards)
        }
        viewModel.getBankCardLive().observe(viewLifecycleOwner) { showSelectedCard() }
        viewModel.getSpecialOfferLive().observe(viewLifecycleOwner) { showSpecialOffer(it) }
    }

    /**
     * setupPager runs before the description text is set, so the arrows and page listener exist
     * before any barcode data arrives.
     */
    override fun setupListeners() {
        super.setupListeners()
        setupPager()
        binding.qrDescription.text = statusText
        // Both add buttons show the loader first, and it stays up until a card-list emission, an
        // update or bind result, or an activity result hides it.
        binding.paymentsWidget.setOnAddBankCardButtonClickListener {
            showPaymentsPicker()
            startCardBinding()
        }
        binding.paymentsWidget.setOnAddGooglePayButtonClickListener {
            showPaymentsPicker()
            requestPayment()
        }
        binding.paymentsWidget.setBankCardsAdapter(bankCardAdapter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        clearBottomBarTransitions()
    }

    private fun setupPager() {
        val viewPager = binding.barcodeViewPager
        viewPager.adapter = pagerAdapter
        // Fades pages with their distance from center, so a page at offset 0.5 is drawn at alpha
        // 0.5 and fully transparent at ±1.
        viewPager.setPageTransformer(true) { page, position ->
            page.alpha = 1 - abs(position)
        }
        // Swiping is disabled; pages are switched with the arrow buttons only
        viewPager.setOnTouchListener { _, _ -> true }
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPx: Int) {
            }

            // Keeps the adapter's displayMode in step with the visible page, because the arrow
            // handlers and the barcode observer read it.
            override fun onPageSelected(position: Int) {
                pagerAdapter.displayMode = position
            }
        })
        // Pages run from 0 to 2. From mode 1, a left tap hides the left arrow, sends a -1 step to
        // the view model and shows page 0. From mode 2, it brings the right arrow back and moves
        // to page 1. At mode 0 it does nothing.
        binding.arrowLeft.setOnClickListener {
            val currentMode = pagerAdapter.displayMode
            if (currentMode != 0) {
                if (currentMode == 1) hideView(binding.arrowLeft)
                if (currentMode == 2) showView(binding.arrowRight)
                viewModel.updateStatusBarCode(-1)
                viewPager.setCurrentItem(currentMode - 1, false)
            }
        }
        // The mirror of the left arrow. From mode 0 it reveals the left arrow, from mode 1 it
        // hides the right arrow, and at mode 2 it does nothing.
        binding.arrowRight.setOnClickListener {
            val currentMode = pagerAdapter.displayMode
            if (currentMode != 2) {
                if (currentMode == 0) showView(binding.arrowLeft)
                if (currentMode == 1) hideView(binding.arrowRight)
                viewModel.updateStatusBarCode(1)
                viewPager.setCurrentItem(currentMode + 1, false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setBrightness(getDensity())
        // A gift card passed as a navigation argument switches the toolbar title. Its presence
        // also changes the options menu and the status views.
        viewModel.setGiftCardHistory(navArgs.giftCard)
        navArgs.giftCard?.let {
            (activity as? MainActivity)?.setToolbarTitle(R.string.gift_card)
        }
        updateStatusViews()
        // This runs after updateStatusViews, so for the payments widget this result replaces the
        // visibility set there. The widget is shown only when both new-card and Google Pay support
        // are reported.
        binding.paymentsWidget.visibility = if (PaymentFeatureChecker.supportsNewCard("bonuses") && PaymentFeatureChecker.supportsGoogle("bonuses")) View.VISIBLE else View.GONE
        binding.paymentsWidget.setNewCardAvailable(
            PaymentFeatureChecker.supportsNewCard("bonuses")
        )
        // The first callback enables the Google Pay button only if the device check passes and the
        // feature is allowed. The second callback binds a card from the token that comes back.
        initGooglePay({
            binding.paymentsWidget.setGooglePayAvailable(it && PaymentFeatureChecker.supportsGoogle("bonuses"))
        }, {
            viewModel.bindBankCardByGooglePay(it)
        })

        (requireActivity() as? MainActivity)?.setActivityResultListener(this)
    }

    /**
     * Unregisters before the view goes away, so MainActivity stops forwarding results to a
     * fragment whose binding is gone.
     */
    override fun onDestroyView() {
        (requireActivity() as? MainActivity)?.setActivityResultListener(null)
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The info menu is inflated only for the regular card. Gift cards get the default menu.
        if (navArgs.giftCard == null) {
            inflater.inflate(R.menu.m_barcode, menu)
        } else {
            super.onCreateOptionsMenu(menu, inflater)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home navigates up, and the info icon opens the card info screen.
            android.R.id.home -> findNavController().navigateUp()
            R.id.barCodeInfoIcon -> navigateToFragment(R.id.cardInfoFragment)
            else -> super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onStart() {
        super.onStart()
        setHasOptionsMenu(true)
        // The special offer, emulator start and barcode updates are requested on each start, and
        // onStop undoes the last two.
        viewModel.loadSpecialOffer()
        startEmulator(getPayloadText())
        viewModel.startBarcodeUpdates()
    }

    override fun onResume() {
        super.onResume()
        updateArrows()
        // handleNfcStatus runs on every resume, so the disabled-NFC alert comes back each time the
        // user returns while NFC is still off.
        nfcController.handleNfcStatus()
        // Only after a trip to settings does this branch register the NFC callbacks for states
        // other than ENABLE. handleNfcStatus already registers them for ENABLE.
        if (nfcSettingsRequested) {
            if (NfcSupport.instance.status() != SupportState.ENABLE) {
                nfcController.enableNfcCallbacks()
            }
            nfcSettingsRequested = false
        }
        // Brightness is maxed while the screen is in the foreground so the code is easier to scan.
        // onPause restores it.
        saveAndMaxBrightness()
    }

    override fun onPause() {
        restoreScreenBrightness()
        super.onPause()
    }

    override fun onStop() {
        // Stops the emulator service that startEmulator started. An intent for the same class is
        // enough to identify it.
        activity?.stopService(Intent(activity, HostCardEmulatorService::class.java))
        viewModel.stopBarcodeUpdates()
        super.onStop()
    }

    /**
     * The toast is posted to the UI thread because the push-complete callback may arrive off the
     * main thread.
     */
    override fun onPushCompleted() {
        activity?.runOnUiThread { showToastMessage(getString(R.string.hint_nfc_success_text)) }
    }

    /**
     * The NFC payload is the view model's card number, or an empty string when there is none.
     */
    override fun getPayloadText(): String {
        return viewModel.getCardNumber().orEmpty()
    }

    /**
     * Entry point for results that MainActivity forwards. It runs the normal handling first, and a
     * Google payment result additionally hides the loader.
     */
    override fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?) {
        onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_GOOGLE_PAYMENT) {
            hidePaymentsPicker()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After either card-binding flow returns, whatever the result code, the loader is shown
        // and the card list is reloaded. The new list emission then hides the loader.
        if (requestCode == REQUEST_CODE_BIND_CARD || requestCode == REQUEST_CODE_TOKEN_CARD) {
            showPaymentsPicker()
            viewModel.updateBankCards()
        }
    }

    /**
     * An inner class, so it can use the fragment's context, activity and dialogs directly.
     */
    private inner class NfcController {

        fun handleNfcStatus() {
            val state = NfcSupport.instance.status()
            when (state) {
                // A disabled state offers a route to settings, an enabled state registers
                // callbacks, and any other state, such as no NFC support, is left alone.
                SupportState.DISABLE -> showNfcDisabledAlert()
                SupportState.ENABLE -> enableNfcCallbacks()
                else -> {
                }
            }
        }

        fun enableNfcCallbacks() {
            // The default adapter is null on devices without NFC hardware, in which case
            // registration is skipped. The allowed-check still runs.
            val adapter = (requireContext().getSystemService(Context.NFC_SERVICE) as NfcManager).defaultAdapter
            if (adapter != null) {
                adapter.setOnNdefPushCompleteCallback(nfcCallback, activity)
                adapter.setNdefPushMessageCallback(nfcCallback, activity)
            }
            checkNfcAllowed()
        }

        private fun checkNfcAllowed() {
            val nfcSupport = NfcSupport.instance
            // Devices without NFC are never asked. Others see the alert whenever NfcStatusManager
            // reports that NFC use isn't allowed.
            if (nfcSupport.status() != SupportState.NOT_SUPPORT && !nfcSupport.isNfcAllowed()) {
                showNfcNotAllowedAlert()
            }
        }

        private fun showNfcDisabledAlert() {
            // Not cancelable, so the user has to choose between settings and close.
            showDoubleActionFragmentDialogWithDefaults(
                this@BarcodeFragment,
                titleId = R.string.nfc_is_disable_alert_title,
                messageId = R.string.nfc_is_disable,
                btnPositiveId = R.string.action_to_settings,
                btnNegativeId = R.string.action_close,
                onPositiveClick = { openNfcSettings() },
                onNegativeClick = {},
                isCancelable = false
            )
        }

        private fun showNfcNotAllowedAlert() {
            showDoubleActionFragmentDialogWithDefaults(
                this@BarcodeFragment,
                titleId = R.string.nfc_is_not_allowed_alert_title,
                messageId = R.string.message_nfc_is_not_allowed_alert,
                btnPositiveId = R.string.action_to_settings,
                btnNegativeId = R.string.action_close,
                onPositiveClick = { openNfcPaymentSettings() },
                onNegativeClick = {},
                isCancelable = false
            )
        }
    }

    private fun updateStatusViews() {
        binding.qrDescription.run {
            visibility = View.VISIBLE
            text = statusText
        }
        // INVISIBLE keeps the timer and widget in the layout, so the rest of the screen doesn't
        // shift when reusable-only mode or a gift card hides them.
        if (!WalletSettings.isOnlyReusableQrEnabled() && !isGiftCard()) {
            setVisibility(View.VISIBLE, binding.timer, binding.paymentsWidget)
        } else {
            setVisibility(View.INVISIBLE, binding.timer, binding.paymentsWidget)
        }
    }

    private fun getDensity(): Float {
        // Falls back to a density of 1 when the fragment has no activity.
        return activity?.application?.resources?.displayMetrics?.density ?: 1f
    }

    private val statusText: String
        get() = if (NfcSupport.instance.status() == SupportState.NOT_SUPPORT) getString(R.string.info_qr) else getString(R.string.info_nfc)

    private fun goToSpecialOffer() {
        // Navigates and logs the click only when the current offer has an id that can be converted
        // to Long. Otherwise nothing happens.
        viewModel.getSpecialOffer()?.id?.toLong()?.let { id ->
            App.getComponent()?.logGeneralEvent(GeneralEvent.CLICK_SPECIAL_OFFERS_BUTTON)
            navigateToDirection(BarcodeFragmentDirections.toSpecialOffers(id))
        }
    }

    private fun showPaymentsPicker() {
        binding.paymentsWidget.setLoaderVisible()
    }

    private fun hidePaymentsPicker() {
        binding.paymentsWidget.setLoaderVisible(false)
    }

    private fun isGiftCard(): Boolean {
        return viewModel.isGiftCard()
    }

    /**
     * Re-derives the arrow visibility from displayMode on resume, matching the arrow handlers:
     * page 0 shows only the right arrow, page 2 only the left, and page 1 both.
     */
    private fun updateArrows() {
        when (pagerAdapter.displayMode) {
            0 -> {
                hideView(binding.arrowLeft)
                showView(binding.arrowRight)
            }
            2 -> {
                showView(binding.arrowLeft)
                hideView(binding.arrowRight)
            }
            else -> {
                showView(binding.arrowLeft)
                showView(binding.arrowRight)
            }
        }
    }

    private fun saveAndMaxBrightness() {
        val window = activity?.window
        val layoutParams = window?.attributes
        // Saved before overwriting. A value of -1 means the window follows the system brightness,
        // and restoring it brings that behavior back.
        savedBrightness = layoutParams?.screenBrightness
        layoutParams?.screenBrightness = 1.0f
        // Window attributes take effect only when they are assigned back to the window.
        activity?.window?.attributes = layoutParams
    }

    private fun restoreScreenBrightness() {
        // Does nothing if brightness was never saved.
        savedBrightness?.let {
            val window = activity?.window
            val layoutParams = window?.attributes
            layoutParams?.screenBrightness = it
            activity?.window?.attributes = layoutParams
        }
    }

    private fun startCardBinding() {
        startActivityForResult(
            PaymentWebViewActivity.createIntent(requireContext(), getString(R.string.card_binding)),
            REQUEST_CODE_BIND_CARD,
            null
        )
    }

    private fun openNfcSettings() {
        // The flag is set before leaving, so the following onResume knows the user came back from
        // settings.
        nfcSettingsRequested = true
        startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
    }

    private fun openNfcPaymentSettings() {
        // Guards against a detached fragment, because requireActivity below would throw.
        if (activity == null || !isAdded()) {
            return
        }
        val intent = Intent(Settings.ACTION_NFC_PAYMENT_SETTINGS)
        // Some devices have no screen for NFC payment settings. In that case the general NFC
        // settings are opened, which also sets nfcSettingsRequested.
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(intent)
        } else {
            openNfcSettings()
        }
    }

    private fun showGiftCardTitle() {
        binding.qrDescription.visibility = View.VISIBLE
        binding.qrDescription.text = getString(R.string.qr_giftcard)
    }

    private fun showSpecialOffer(offer: SpecialOffersItem?) {
        offer?.let {
            showDoubleActionTextDialogWithDefaults(
                this,
                message = getString(R.string.special_offers_birthday_promotion_is_available),
                btnPositiveText = getString(R.string.action_activate),
                btnNegativeText = getString(R.string.action_cancel),
                onPositiveClick = {
                    goToSpecialOffer()
                },
                onNegativeClick = {})
        }
        // Observers are removed after the first emission, so the offer dialog appears at most once
        // for each view lifecycle.
        viewModel.getSpecialOfferLive().removeObservers(viewLifecycleOwner)
    }

    private fun setBankCards(cards: List<BankCardData>) {
        // The offer is on only when there is at least one card and binding is supported.
        viewModel.setOfferActive(cards.isNotEmpty() && PaymentFeatureChecker.supportsBinding("bonuses"))
        bankCards = if (PaymentFeatureChecker.supportsBinding("bonuses")) cards.toMutableList() else mutableListOf()
        // When in-retail-point payment is supported, a blank default card is appended and marked
        // active only if it is the only entry. For example, two bound cards give a list of three
        // with the default inactive, and zero cards give a list of one with the default active.
        if (PaymentFeatureChecker.supportsInRetailPoint("bonuses")) {
            val defaultCard = BankCardData().apply {
                isActive = bankCards.isEmpty()
            }
            bankCards.add(defaultCard)
        }
        bankCardAdapter.submitList(bankCards)
        viewModel.startBarcodeUpdates()
        showSelectedCard()
    }

    private fun showSelectedCard() {
        // The view model's selected card wins, and otherwise the first active card in the list is
        // used. The result can be null, in which case the adapter picks the icon and title.
        val card = viewModel.getBankCardLive().value ?: bankCards.find { it.isActive }
        binding.paymentsWidget.setTitleWithIcon(bankCardAdapter.getPaymentIcon(card), bankCardAdapter.getCardTitle(card))
    }

    private fun startEmulator(tag: String) {
        // Starts the service only while the fragment is resumed and the device supports NFC. Any
        // other call is a no-op.
        if (NfcSupport.instance.status() == SupportState.NOT_SUPPORT || !isResumed)
            return

        activity?.let { activity ->
            Intent(activity, HostCardEmulatorService::class.java).apply {
                // The payload travels to HostCardEmulatorService under this extra key.
                putExtra("qr_code_tag", tag)
            }.also {
                activity.startService(it)
            }
        }
    }

    // The form this screen hands its loadable results to the base layer's updateUi in.
    private fun <T> observeLoadable(loadable: Loadable<T>, onSuccess: (T?) -> Unit, onError: (ErrorInfo?) -> Unit) =
        updateUi(loadable, null, onSuccess, onError)
}

// The call forms this screen uses for the base layer's dialogs.
private fun showSingleActionTextDialogWithDefaults(host: Fragment, message: String, btnPositiveText: String, fullTransparentBackground: Boolean) =
    host.showSingleActionDialog(message = message, buttonText = btnPositiveText)

/**
 * Takes already-resolved strings and passes them straight through to showDoubleActionDialog.
 */
private fun showDoubleActionTextDialogWithDefaults(host: Fragment, message: String, btnPositiveText: String, btnNegativeText: String, onPositiveClick: () -> Unit, onNegativeClick: () -> Unit) =
    host.showDoubleActionDialog(message = message, positiveText = btnPositiveText, negativeText = btnNegativeText, positiveAction = onPositiveClick, negativeAction = onNegativeClick)

/**
 * The resource-id form used by the NFC alerts. Its cancelable flag is passed through, so those
 * alerts can block dismissal from outside.
 */
private fun showDoubleActionFragmentDialogWithDefaults(host: Fragment, titleId: Int, messageId: Int, btnPositiveId: Int, btnNegativeId: Int, onPositiveClick: () -> Unit, onNegativeClick: () -> Unit, isCancelable: Boolean) =
    host.showDoubleActionDialog(titleRes = titleId, messageRes = messageId, positiveTextRes = btnPositiveId, negativeTextRes = btnNegativeId, positiveAction = onPositiveClick, negativeAction = onNegativeClick, cancelable = isCancelable)
