/*
 * Shows a web page inside MainActivity and takes the title and URL from navigation arguments.
 * onViewCreated sets the host toolbar's title and loads the URL with JavaScript enabled. The page
 * uses a client that navigates up on zalderia links and sends tel: links to dialPhoneNumber. An
 * options menu adds an item that opens the URL in an external viewer; the home item navigates up.
 */
package com.zalderia.ui.webview

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.camera.BaseFragment
import com.zalderia.databinding.FragmentWebViewBinding
import com.zalderia.myautoservice.R
import com.zalderia.ui.main.MainActivity

class WebViewFragment : BaseFragment(R.layout.fragment_web_view) {

    private val bindingDelegate = viewBinding(FragmentBindingFactory())
    private val binding by bindingDelegate

    private val args by navArgs<WebViewFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast below needs the host to be MainActivity; any other host throws
        // ClassCastException.
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as MainActivity).setToolbarTitleText(args.title)
        setupWebView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.open_browser -> {
                var url = args.url
                if (!url.startsWith("https://") && !url.startsWith("http://")) {
                    url = "http://$url"
                }
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(url)
                    )
                )
            }
            android.R.id.home -> findNavController().navigateUp()
            else -> super.onOptionsItemSelected(item)
        }
        // The result is true whichever branch ran, including the else branch after super.
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.m_web, menu)
        val browser = menu.findItem(R.id.open_browser)
        val title = getString(R.string.action_open_in_browser)
        // The font tag forces a black title whatever the menu theme colour is.
        browser.title = Html.fromHtml("<font color='#000000'>$title</font>")
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webView.apply {
            // The client is installed before loadUrl so links followed from the first page pass
            // through it.
            webViewClient = UrlOverrideClient()
            settings.javaScriptEnabled = true
            loadUrl(args.url)
        }
    }

    private inner class UrlOverrideClient : SslErrorWebViewClient() {

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            url: String?
        ): Boolean {
            val uri = Uri.parse(url)
            // zalderia links navigate up. tel: links go to dialPhoneNumber with the number alone
            // (it adds the prefix). Everything else loads in the WebView.
            return when {
                // The zalderia check runs first, so a zalderia URL never reaches the tel: branch.
                uri.scheme == "zalderia" -> {
                    findNavController().navigateUp()
                    true
                }
                // The null check is needed because url is nullable; "tel:123" passes "123" on.
                url != null && url.startsWith(TEL_SCHEME) -> {
                    dialPhoneNumber(url.removePrefix(TEL_SCHEME))
                    true
                }
                else -> {
                    false
                }
            }
        }
    }

    private class FragmentBindingFactory : (Fragment) -> FragmentWebViewBinding {

        override fun invoke(fragment: Fragment): FragmentWebViewBinding {
            // requireView throws IllegalStateException until onCreateView has returned a view, so
            // the binding is usable from onViewCreated onward.
            return FragmentWebViewBinding.bind(fragment.requireView())
        }
    }

    companion object {

        /**
         * The match is case-sensitive, so "TEL:123" is not treated as a phone link.
         */
        private const val TEL_SCHEME = "tel:"
    }
}
