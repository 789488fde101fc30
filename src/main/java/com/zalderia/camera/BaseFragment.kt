/*
 * Base for screens that inflate the layout id given to the constructor and then call the
 * onViewReady hook once the view exists. Progress is shown with one LoadingDialog:
 * showLoadingIndicator stores it in loadingDialog, hideLoadingIndicator dismisses it and clears
 * the field, and onDestroy calls hideLoadingIndicator. Between onStart and onStop the fragment is
 * registered on the main-thread bus, and a screen view is logged on each start. Helpers cover
 * navigation that ignores IllegalArgumentException, opening the dialer, hiding the keyboard and
 * setting up the toolbar.
 */
package com.zalderia.camera

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.navigation.fragment.findNavController
import androidx.navigation.NavDirections
import com.zalderia.App
import com.zalderia.app.OperationNameResolver
import com.zalderia.app.ToastHelper
import com.zalderia.app.ToolbarHelper
import com.zalderia.extensions.setInTransition
import com.zalderia.extensions.setOutTransition
import com.zalderia.bus.MainThreadBusHolder
import com.zalderia.dialog.LoadingDialog
import com.zalderia.myautoservice.R
import com.zalderia.callbacks.Dismissible
import com.zalderia.callbacks.LifecycleListener
import com.zalderia.navigation.MenuNavigator
import com.zalderia.ui.main.MainActivity
import moxy.MvpAppCompatFragment
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * layoutRes is inflated by onCreateView.
 */
abstract class BaseFragment(
    @LayoutRes private val layoutRes: Int
) : MvpAppCompatFragment(), LifecycleListener, Dismissible, KoinComponent {


    /**
     * Null while no dialog is tracked.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Lazy, so requireContext runs on first use; that use must come while the fragment is
     * attached, or requireContext throws IllegalStateException.
     */
    protected val errorNotifier: ToastHelper by lazy { ToastHelper(requireContext()) }
    protected val sessionViewModel: OperationNameResolver by inject()

    /**
     * The service is looked up again on every read, so reading it also needs an attached fragment.
     */
    protected val locationManager: LocationManager
        get() = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * A host activity that is not a MainActivity makes this cast throw ClassCastException.
     */
    protected val mainRouter: MenuNavigator
        get() = (requireActivity() as MainActivity).navTabController

    override fun onDismiss() {
        // The toast is posted to the view, so it runs on the UI thread. If the view is null (not
        // created yet, or already destroyed), no message is shown.
        this.view?.post {
            errorNotifier.showResourceMessage(R.string.error_connection)
        }
    }

    override fun onResume() {
        super.onResume()
        val requireActivity = requireActivity()
        Log.i("FRAGMENTSCOUNT", requireActivity.supportFragmentManager.backStackEntryCount.toString())
    }

    /**
     * The reference is cleared even when no dialog was showing, so the next showLoadingIndicator
     * always builds a new dialog.
     */
    override fun hideLoadingIndicator() {
        if (loadingDialog?.dialog?.isShowing == true) {
            loadingDialog?.dismissAllowingStateLoss()
        }
        loadingDialog = null
    }

    /**
     * A NullPointerException from super is only logged, so bus registration and screen logging
     * still run. Registering here must stay paired with unregistering in onStop.
     */
    override fun onStart() {
        try {
            super.onStart()
        } catch (e: java.lang.NullPointerException) {
            Log.d("MOXY_ERROR", e.toString())
        }
        MainThreadBusHolder.getInstance().register(this)
        App.analytics?.logScreenView(
            javaClass.simpleName
        )
    }

    override fun onStop() {
        super.onStop()
        MainThreadBusHolder.getInstance().unregister(this)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // onViewReady runs after super, so the subclass hook sees the created view and the setup
        // done by subclass overrides.
        onViewReady()
    }

    protected open fun onViewReady() { }


    open fun hideKeyboard() {
        val inputMethodManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // Hide the soft keyboard from the window of the currently focused view, if any.
        inputMethodManager.hideSoftInputFromWindow(
            requireActivity().currentFocus?.windowToken,
            0
        )
    }

    protected fun dialPhoneNumber(phoneNumber: String) {
        val intent = Intent(Intent.ACTION_DIAL).apply {
            // ACTION_DIAL with a tel: URI opens the dialer with the number filled in but does not
            // place the call.
            data = Uri.parse("tel:$phoneNumber")
        }
        startActivity(intent)
    }

    protected fun navigateToDestination(destinationId: Int) {
        val controller = findNavController()
        try {
            // navigate throws IllegalArgumentException for a destination the current graph
            // position cannot reach. That exception is swallowed, so the call then does nothing.
            controller.navigate(destinationId)
        } catch (e: IllegalArgumentException) {
        }
    }
    protected fun navigateWithDirection(direction : NavDirections) {
        val controller = findNavController()
        try {
            // Same rule as navigateToDestination: an unknown action is ignored without any
            // message.
            controller.navigate(direction)
        } catch (e: IllegalArgumentException) {
        }
    }

    protected fun setToolbarForFragmentFromMainScreen(
        activity: MainActivity,
        @DrawableRes icon: Int = R.drawable.ic_back
    ) {
        // When no icon is passed, the back icon is used.
        ToolbarHelper.setupToolbar(activity, navigationIcon = icon)
    }
    override fun showLoadingIndicator() {
        // Returns early so a second dialog is not stacked over a visible one.
        if (loadingDialog?.dialog?.isShowing == true) return
        val realLoadingDialog = LoadingDialog()
        // The new dialog is stored in both branches. It is shown over this fragment only when it
        // does not already report showing and is not yet added.
        if (realLoadingDialog.dialog?.isShowing == true) {
            loadingDialog = realLoadingDialog
        } else {
            loadingDialog = realLoadingDialog.apply {
                if (!isAdded) {
                    show(this@BaseFragment)
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setInTransition(2)
        setOutTransition(2)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false, so the fragment machinery adds the view to the container itself.
        return inflater.inflate(layoutRes, container, false)
    }


    override fun onDestroy() {
        // The loading dialog is dismissed before super.onDestroy runs.
        hideLoadingIndicator()
        super.onDestroy()
    }

}
