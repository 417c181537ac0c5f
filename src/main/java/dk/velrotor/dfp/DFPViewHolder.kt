/*
 * Wraps one inflated ad module row: each child view (title, ad container, native ad view, image,
 * text, web view) is looked up once at construction, and getView hands back the row itself.
 */
package dk.velrotor.dfp

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.velrotor.reader.base.modules.ModuleViewHolder

class DFPViewHolder(view: View) : ModuleViewHolder(view) {

    override fun getView(): View = itemView

    val moduleTitle: TextView = view.findViewById<TextView>(R.id.module_title)
	val dfpView: View = view.findViewById<View>(R.id.dfp_module)
	val nativeAdView: NativeCustomKioskAdView = view.findViewById(R.id.ad_view)
    val imageView: ImageView = view.findViewById<ImageView>(R.id.ad_image)
    val textView: TextView = view.findViewById<TextView>(R.id.ad_text)
    val webView: WebView = view.findViewById<WebView>(R.id.ad_web_view)
}
