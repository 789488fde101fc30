/*
 * Base for the auth screens: subclasses supply the view model, a container, a loading toggle and
 * two callbacks, and setupViews subscribes to the view model's user data and status. A loaded user
 * goes to onUserLoaded, and a load error shows a server-error dialog. Each status event goes
 * through handleStatus, which clears loading and either calls onAuthSuccess or shows an error
 * dialog. The toolbar helpers wire the back and close icons to delayed navigation, and the
 * agreement helper turns two phrases of the agreement text into links to URLs from RemoteConfig.
 */
package com.zalderia.ui.auth

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.zalderia.extensions.deleteBottomBarTransitions as clearBottomBarTransitions
import com.zalderia.extensions.setLink
import com.zalderia.settings.RemoteConfig
import com.zalderia.app.showSingleActionDialog as showSingleActionFragmentDialog
import com.zalderia.binding.ToolbarBinding
import com.zalderia.myautoservice.R
import com.zalderia.AuthGraphDirections
import com.zalderia.staff.room.tables.User
import com.zalderia.camera.BaseFragment2
import com.zalderia.ui.base.viewmodel.EventObserver
import com.zalderia.ui.base.viewmodel.BaseViewModel
import com.zalderia.errors.ErrorInfo
import com.zalderia.staff.models.Loadable
import com.zalderia.ui.main.MainActivity

abstract class AuthBaseFragment(@LayoutRes layoutRes: Int) : BaseFragment2(layoutRes) {

    /**
     * This is resolved through viewModels, so it is scoped to this fragment, and it is a separate
     * property from the abstract viewModel that subclasses provide.
     */
    override val baseViewModel: BaseViewModel by viewModels<AuthBaseViewModel>()

    abstract override val viewModel: AuthBaseViewModel

    /**
     * This must be ready by onViewCreated, where it is passed to setClickToHideKeyboard.
     */
    abstract val container: ViewGroup

    abstract fun setLoading(isLoading: Boolean)

    abstract fun onAuthSuccess()

    abstract fun onUserLoaded(user: User)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        clearBottomBarTransitions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setClickToHideKeyboard(container)
    }

    override fun setupViews() {
        viewModel.userData.observe(viewLifecycleOwner, Observer { loadable ->
            Log.d(javaClass.simpleName, "initObservers, user: ${loadable.data}")
            // A success that carries a null user calls nothing, so onUserLoaded only ever receives
            // a non-null user.
            updateUi(loadable,
                    successAction = { user ->
                        user?.let {
                            onUserLoaded(it)
                        }
                    },
                    errorAction = { _ ->
                        showSingleActionFragmentDialog(messageRes = R.string.error_server)
                    }
            )
        })

        viewModel.status.observe(viewLifecycleOwner, EventObserver() { status ->
            handleStatus(status)
        })
    }

    open fun handleStatus(status: AuthState?) {
        // Every status except SUCCESS, null included, turns loading off. After SUCCESS the loading
        // state is left to onAuthSuccess. For example, ERROR_AGREE clears loading and then shows
        // the not-agreed dialog.
        if (status != AuthBaseViewModel.AuthResult.SUCCESS) {
            setLoading(false)
        }
        // This when does not cover every case of the AuthState interface. Any other state clears
        // loading and gets no branch, so subclasses with their own states can override this open
        // method.
        when (status) {
            null -> {
                Log.d(javaClass.simpleName, "observe status null")
            }

            AuthBaseViewModel.AuthResult.SUCCESS -> {
                Log.d(javaClass.simpleName, "status success")
                onAuthSuccess()
            }

            AuthBaseViewModel.AuthResult.ERROR_PHONE -> {
                Log.d(javaClass.simpleName, "status error phone")
                showSingleActionFragmentDialog(R.string.error_wrong_phone, messageRes = R.string.error_wrong_phone_message)
            }

            AuthBaseViewModel.AuthResult.ERROR_AGREE -> {
                Log.d(javaClass.simpleName, "status error agree")
                showSingleActionFragmentDialog(messageRes = R.string.error_not_agree)
            }

        }
    }

    /**
     * Hidden icons are set to INVISIBLE rather than GONE, so they keep their place in the toolbar
     * layout.
     */
    protected fun setFakeTransparentToolbar(binding: ToolbarBinding, showBack: Boolean = true, showClose: Boolean = true) {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, WindowInsetsListener)
        if (showBack) {
            binding.toolbarIconBack.setOnClickListener {
                hideKeyboard()

                // The keyboard is hidden first, and navigating up is posted 50 ms later on the
                // main looper, so the hide request runs before the screen leaves.
                Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                    override fun run() {
                        findNavController().navigateUp()
                    }
                }, 50)
            }
        } else {
            binding.toolbarIconBack.visibility = View.INVISIBLE
        }

        if (showClose) {
            binding.toolbarIconClose.setOnClickListener {
                hideKeyboard()

                Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                    override fun run() {
                        exitAuthFlow(reloadMain = false)
                    }
                }, 50)
            }
        } else {
            binding.toolbarIconClose.visibility = View.INVISIBLE
        }
    }

    /**
     * The agreement text is assigned first, then the terms phrase and the privacy phrase are
     * passed to setLink in gray. Each URL is read from RemoteConfig when its link is clicked, not
     * when it is set.
     */
    protected fun TextView.setRegistrationAgreeLink() {
        text = getString(R.string.registration_agree)
        setLink(
                getString(R.string.registration_terms_of_use),
                Color.GRAY,
                true
        ) { openUrl(RemoteConfig.getLoyaltyRulesUrl()) }
        setLink(
                getString(R.string.registration_privacy_policy),
                Color.GRAY,
                true
        ) { openUrl(RemoteConfig.getPrivacyPolicyUrl()) }
    }

    protected fun exitAuthFlow(reloadMain: Boolean) {
        // The safe cast skips the reload when the host is not MainActivity. Navigation to
        // actionExitAuth happens either way, and the close icon always passes false.
        if (reloadMain) {
            (activity as? MainActivity)?.reloadData()
        }
        navigateToDirection(AuthGraphDirections.actionExitAuth())
    }

    // The call forms the auth screens use for the helpers above and in BaseFragment2.
    protected fun setupToolbar(binding: ToolbarBinding, showBack: Boolean = true, showBackButton: Boolean = showBack) =
        setFakeTransparentToolbar(binding, showBackButton)

    /**
     * This extension form shows both the back and the close icon.
     */
    protected fun ToolbarBinding.setupToolbar() = setFakeTransparentToolbar(this)

    /**
     * The JvmName keeps this from clashing on the JVM with the TextView.applyAgreeLinks extension
     * below, which compiles to the same signature.
     */
    @JvmName("applyAgreeLinksTo")
    protected fun applyAgreeLinks(textView: TextView) = textView.setRegistrationAgreeLink()

    protected fun TextView.applyAgreeLinks() = setRegistrationAgreeLink()

    protected fun requestPinFocus(view: View) = focusAndShowKeyboard(view)

    /** The code has been handed to the view model: the keyboard goes. */
    protected fun submitCode() = hideKeyboard()

    protected fun showError(error: ErrorInfo?) = handleCustomException(error)

    /**
     * Lets a subclass call updateUi as loadable.handleLoadable(...), with onLoading optional.
     */
    protected fun <T> Loadable<T>.handleLoadable(
        onLoading: (() -> Unit)? = null,
        onSuccess: (T?) -> Unit,
        onError: (ErrorInfo?) -> Unit,
    ) = updateUi(this, onLoading, onSuccess, onError)
}
