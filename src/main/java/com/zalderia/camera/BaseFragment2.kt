/*
 * Base for fragments in this package; it wires each screen to its view model and to shared UI
 * helpers. The layout id goes to Fragment, and the one-shot messages from baseViewModel become
 * toasts or dialogs with one, two or three buttons. updateUi and handleCustomException turn
 * Loadable states and ErrorInfo into callbacks. An auth error clears user data and offers an app
 * restart. The other helpers cover navigation, the keyboard, dialling, email and URLs, while
 * debounceClick shares one click flag among all callers in the fragment.
 */
package com.zalderia.camera

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.zalderia.App
import com.zalderia.app.DeviceInfo
import com.zalderia.app.ToastHelper
import com.zalderia.bonus.errors.showConnectionError as showErrorConnection
import com.zalderia.bonus.errors.showKnownError
import com.zalderia.bonus.errors.showSomethingWentWrongError
import com.zalderia.extensions.identity as exhaustive
import com.zalderia.extensions.setInTransition
import com.zalderia.extensions.setOutTransition
import com.zalderia.app.showDoubleActionDialog
import com.zalderia.app.showSingleActionDialog
import com.zalderia.app.showTripleActionDialog
import com.zalderia.errors.ErrorInfo
import com.zalderia.errors.ErrorType
import com.zalderia.myautoservice.R
import com.zalderia.staff.models.Loadable
import com.zalderia.navigation.MenuNavigator
import com.zalderia.ui.base.viewmodel.BaseViewModel
import com.zalderia.ui.base.viewmodel.EventObserver
import com.zalderia.ui.base.viewmodel.DialogMessage as Message
import com.zalderia.ui.base.viewmodel.PaymentsViewModel
import com.zalderia.ui.main.MainActivity
import org.koin.core.component.KoinComponent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Base for screens in this package. onViewCreated subscribes to view-model messages, then calls
 * setupListeners, then setupViews.
 */
abstract class BaseFragment2(layoutId: Int) : Fragment(layoutId), KoinComponent {


    /**
     * Set by debounceClick while a click is being handled. It is cleared 500 ms later on the main
     * looper.
     */
    private var clickLocked = false

    /**
     * The viewModels delegate creates the model on first access and keeps it across configuration
     * changes. That first access must happen once the fragment is attached.
     */
    protected open val viewModel: BaseViewModel by viewModels<PaymentsViewModel>()

    /**
     * The value is read once: the lazy delegate keeps the first value of isAuthorized even if the
     * activity's flag changes later.
     */
    private val mainActivityFlag by lazy { (requireActivity() as MainActivity).isAuthorized }
    /**
     * The helper is built on first use from requireContext, so a toast requested before the
     * fragment is attached throws. After that the same ToastHelper is reused. The JvmName keeps
     * its JVM getter name apart from the getNotifier function below.
     */
    @get:JvmName("notifierValue") private val notifier: ToastHelper by lazy { ToastHelper(requireContext()) }

    override fun onResume() {
        super.onResume()
        // When analyticsTracker is null, no screen view is logged. The screen is named by the
        // simple name of the runtime subclass.
        App.analyticsTracker?.logScreenView(javaClass.simpleName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setInTransition(2)
        setOutTransition(2)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed against the view lifecycle, so the observer goes away with the view and is
        // added again for each new view.
        baseViewModel.messages.observe(viewLifecycleOwner, EventObserver {
            showMessage(it)
        })
        setupListeners()
        setupViews()
    }

    /**
     * Runs the first click straight away and ignores later calls until 500 ms have passed. The
     * delay is posted only after click() returns, so the window starts when the click finishes.
     */
    fun debounceClick(click: () -> Unit) {
        if (!clickLocked) {
            clickLocked = true
            click()
            // The unlock is posted to the main looper, so it runs after the current main-thread
            // work and the 500 ms delay. If click() throws, this post never happens, and
            // clickLocked stays true until resetClickLock runs.
            Handler(Looper.getMainLooper()).postDelayed({
                clickLocked = false
            }, 500L)
        }
    }

    /** Lets the next click through at once (the screen came back before the 500 ms passed). */
    protected fun resetClickLock() {
        clickLocked = false
    }

    abstract fun setupViews()
    abstract fun setupListeners()

    /**
     * Every MainActivity cast in this class throws ClassCastException when the host is another
     * activity. requireActivity throws IllegalStateException when the fragment is detached.
     */
    protected fun getMainViewModel(): MenuNavigator {
        return (requireActivity() as MainActivity).navTabController
    }

    /**
     * This is a getter, so each read goes back to the activity's navTabController instead of
     * caching it.
     */
    protected val navigator: MenuNavigator get() = getMainViewModel()

    /**
     * LOADING, COMPLETED and COMPLETED_WITH_ERROR each map to one callback. Any other status does
     * nothing.
     */
    protected fun <T> updateUi(
        loadableResult: Loadable<T>,
        loadingAction: (() -> Unit)? = null,
        successAction: (T?) -> Unit,
        errorAction: (ErrorInfo?) -> Unit,
    ) {
        // For example, a Loadable in COMPLETED passes its data, which may be null, to
        // successAction. A Loadable in LOADING with no loadingAction does nothing at all.
        when (loadableResult.status) {
            Loadable.Status.LOADING -> {
                loadingAction?.invoke()
            }
            Loadable.Status.COMPLETED -> {
                successAction.invoke(loadableResult.data)
            }
            Loadable.Status.COMPLETED_WITH_ERROR -> {
                // The exception may be null, and errorAction receives it unchanged, which matches
                // the nullable errorInfo of handleCustomException.
                errorAction.invoke(loadableResult.exception)
            }
            else -> {

            }
        }
    }

    /**
     * onInitialize always runs first, even when errorInfo is null. Passing null for an action
     * silences that error type. A null errorInfo or type does nothing more. AUTH_EXCEPTION always
     * shows the restart dialog and cannot be overridden.
     */
    protected fun handleCustomException(
        errorInfo: ErrorInfo?,
        internetAction: (() -> Unit)? = { showErrorConnection() },
        apiAction: ((code: Int?, type: String?) -> Unit)? = { code, mes -> showKnownError(code, mes) },
        anyAction: (() -> Unit)? = { showSomethingWentWrongError() },
    ) {
        onInitialize()
        when (errorInfo?.errorType) {
            // For example, handleCustomException(info, internetAction = null) with an
            // INTERNET_EXCEPTION runs only onInitialize and shows nothing.
            ErrorType.INTERNET_EXCEPTION -> {
                internetAction?.invoke()
            }
            ErrorType.API_EXCEPTION -> {
                // errorInfo is non-null here because its errorType matched a case.
                apiAction?.invoke(errorInfo.errorCode, errorInfo.errorMessage)
            }
            ErrorType.AUTH_EXCEPTION -> {
                showRestartDialog()
            }
            ErrorType.ANY_EXCEPTION -> {
                anyAction?.invoke()
            }
            else -> {
            }
        }
    }

    /**
     * User data is cleared before the dialog appears, so it is gone even if the user never presses
     * the button.
     */
    private fun showRestartDialog(){
        (requireActivity() as MainActivity).mainNavigator.clearUserData()
        // The restart runs only from the button. No title or cancel action is passed, so those
        // settings take the defaults of showSingleActionDialog.
        showSingleActionDialog(
            messageRes = R.string.message_before_restart,
            buttonTextRes = R.string.ok,
            buttonAction = { (requireActivity() as MainActivity).restartApp() }
        )
    }

    private fun showMessage(message: Message) {
        // ThreeButtonDialog is shown with showDoubleActionDialog and DialogBuilder with
        // showTripleActionDialog. A new Message subtype needs its own branch here.
        when (message) {
            is Message.MessageText -> showToast(message.resId, message.args)
            is Message.ActionDialog -> {
                showSingleActionDialog(
                    titleRes = message.titleRes,
                    titleArgs = message.titleArgs,
                    messageRes = message.messageRes,
                    messageArgs = message.messageArgs,
                    buttonTextRes = message.buttonRes,
                    buttonAction = message.buttonAction,
                    cancelAction = message.secondaryAction,
                    cancelable = message.cancelable
                )
            }
            is Message.ThreeButtonDialog -> {
                // neutralAction fills the cancel slot here, so the third action of a
                // ThreeButtonDialog runs only as the cancel callback.
                showDoubleActionDialog(
                    titleRes = message.titleRes,
                    titleArgs = message.titleArgs,
                    messageRes = message.messageRes,
                    messageArgs = message.messageArgs,
                    positiveTextRes = message.positiveRes,
                    negativeTextRes = message.negativeRes,
                    positiveAction = message.positiveAction,
                    negativeAction = message.negativeAction,
                    cancelAction = message.neutralAction,
                    cancelable = message.cancelable
                )
            }
            is Message.DialogBuilder -> {
                // Null button actions are replaced by empty lambdas before the call, while
                // dismissAction is passed through unchanged, null included.
                showTripleActionDialog(
                    titleRes = message.titleRes,
                    titleArgs = message.titleArgs,
                    messageRes = message.messageRes,
                    messageArgs = message.messageArgs,
                    positiveTextRes = message.positiveRes,
                    negativeTextRes = message.negativeRes,
                    neutralTextRes = message.neutralRes,
                    positiveAction = message.positiveAction ?: {},
                    negativeAction = message.negativeAction ?: {},
                    neutralAction = message.neutralAction ?: {},
                    cancelAction = message.dismissAction,
                    cancelable = message.cancelable
                )
            }
        }.exhaustive()
    }

    /**
     * Returns the same lazily created ToastHelper on every call.
     */
    protected fun getNotifier() = notifier

    /**
     * Subclasses override this to use their own view model. By default it is a PaymentsViewModel
     * scoped to this fragment.
     */
    protected open val baseViewModel: BaseViewModel
        get() = viewModel

    override fun onDestroyView() {
        super.onDestroyView()
        // Subclass cleanup in onViewsDestroyed runs after the base Fragment has finished its own
        // onDestroyView.
        onViewsDestroyed()
    }

    /** Hook for screens with a pull-to-refresh indicator to stop it. */
    protected open fun stopRefreshing() {}

    /** Hook run once the fragment's views are destroyed. */
    protected open fun onViewsDestroyed() {}

    /**
     * Hook run before handleCustomException dispatches on the error type.
     */
    protected open fun onInitialize() {

    }

    /**
     * With no view given and no focused view, the token is null and the call hides nothing.
     */
    protected fun hideKeyBoard(view: View? = null) {
        val manager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With no view given, the activity's focused view supplies the window token.
        manager.hideSoftInputFromWindow((view ?: requireActivity().currentFocus)?.windowToken, 0)
    }

    /**
     * This shorthand always uses the window token of the focused view.
     */
    protected fun hideKeyboard() = hideKeyBoard()

    protected fun setClickToHideKeyboard(layout: ViewGroup) {
        // This replaces any click listener already set on layout.
        layout.setOnClickListener { hideKeyBoard() }
    }

    protected fun dialPhone(phoneNumber: String) {
        // ACTION_DIAL only fills in the dialer and does not place the call.
        val uri = "tel:$phoneNumber".toUri()
        val intent = Intent(Intent.ACTION_DIAL, uri)
        // startActivity throws ActivityNotFoundException if no app handles ACTION_DIAL, and the
        // exception is not caught here.
        startActivity(intent)
    }

    protected fun navigateToFragment(@IdRes id: Int) {
        // findNavController throws IllegalStateException if this fragment is not hosted by a
        // NavHostFragment. That call happens outside the try, so such a failure is not logged.
        val controller = findNavController()
        // navigate throws IllegalArgumentException when the target cannot be reached from the
        // current destination, for example after a repeated tap. It is logged and not rethrown.
        try {
            controller.navigate(id)
        } catch (ex: IllegalArgumentException) {
            Log.e("BaseFragment", "Failed to open fragment", ex)
        }
    }

    /**
     * This uses the same logging as navigateToFragment, for a deep-link Uri that the navigation
     * graph must match.
     */
    protected fun navigateToDeepLink(deepLink: Uri) {
        val controller = findNavController()
        try {
            controller.navigate(deepLink)
        } catch (ex: IllegalArgumentException) {
            Log.e("BaseFragment", "Failed to open fragment", ex)
        }
    }

    /**
     * This uses the same handling for generated NavDirections, which carry both the action id and
     * its arguments.
     */
    protected fun navigateToDirection(direction: NavDirections) {
        val controller = findNavController()
        try {
            controller.navigate(direction)
        } catch (ex: IllegalArgumentException) {
            Log.e("BaseFragment", "Failed to open fragment", ex)
        }
    }

    /**
     * Opening the URL is left to the activity's navTabController.
     */
    protected fun openUrl(url: String){
        (requireActivity() as MainActivity).navTabController.openExternalUrl(url)
    }

    protected fun focusAndShowKeyboard(viewToFocus: View) {
        // Focus comes first, because the soft keyboard is shown for the focused view.
        viewToFocus.requestFocus()
        val manager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT asks for the keyboard without forcing it, so the system may decline.
        manager.showSoftInput(viewToFocus, InputMethodManager.SHOW_IMPLICIT)
    }

    protected fun sendEmail(recipientEmail: String, subject: String? = null) {
        // The name is read from baseViewModel, so a subclass that overrides it supplies the name
        // from its own model.
        var userName = baseViewModel.userName
        // A blank user name is replaced by the not-logged-in text.
        if (userName.isBlank()) userName = getString(R.string.error_not_logged_in)
        // The arguments fill the format's placeholders in order: package name, two version values,
        // device, user, OS release, then local time as day-month-year hour:minute:second. They
        // must stay in step with the format string.
        val info = String.format(
            getString(R.string.form_technical_information),
            requireContext().packageName,
            "4.2.41",
            415,
            DeviceInfo.getDeviceName(),
            userName,
            Build.VERSION.RELEASE,
            SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault()).format(Date())

        )
        val dataIntent = Intent(Intent.ACTION_SENDTO)
        // ACTION_SENDTO with a mailto: URI limits the targets to email apps. The recipient goes in
        // EXTRA_EMAIL as an array.
        dataIntent.data = "mailto:".toUri()
        dataIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(recipientEmail))
        // The technical information becomes the body text.
        dataIntent.putExtra(Intent.EXTRA_TEXT, info)
        // A null or blank subject is left out.
        subject?.let {
            if (subject.isNotBlank()) dataIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                subject
            )
        }
        // Wrapping the intent in a chooser lets the user pick the mail app each time, under the
        // title from action_send_email.
        startActivity(
            Intent.createChooser(
                dataIntent,
                getString(R.string.action_send_email)
            )
        )
    }

    protected fun showToast(@StringRes resId: Int, args: Array<Any>?=null) {
        // args is passed to ToastHelper as given, null included.
        getNotifier().showResourceMessage(resId, args)
    }

    protected fun showToastMessage(msg: String) {
        // Shows msg as given, with no resource lookup.
        getNotifier().showMessage(msg)
    }
}

/**
 * The form some screens extend BaseFragment2 in, with their view model's type
 * (BaseFragment2<StarGoodViewModel>): they import this class under that name and override
 * viewModel or baseViewModel with the typed model.
 */
abstract class TypedBaseFragment<VM : BaseViewModel>(layoutId: Int) : BaseFragment2(layoutId)
