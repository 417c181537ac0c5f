/*
 * Holds the inflated module view and looks up its optional title and WebView once, at
 * construction, for the module to bind.
 */
package dk.velrotor.webview

import android.view.View
import android.webkit.WebView
import android.widget.TextView

import com.velrotor.reader.base.modules.ModuleViewHolder

class WebviewViewHolder(private val view: View) : ModuleViewHolder(view) {
    override fun getView(): View = view

    var optionalTitle: TextView? = view.findViewById(R.id.optional_title)
    var webview = view.findViewById<WebView>(R.id.wv_webview_module)
}
