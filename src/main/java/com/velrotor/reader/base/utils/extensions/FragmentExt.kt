/*
 * Gives AndroidX fragments a typed view lookup and toast shortcuts; the toasts use
 * requireActivity() and so throw when the fragment is detached.
 */
package com.velrotor.reader.base.utils.extensions

import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment

/**
 * Returns null when there is no view, when the id is not found, or when the view is not a T.
 */
inline fun <reified T : View> Fragment.findOptional(id: Int): T? {
    return view?.findViewById<View>(id) as? T
}

fun Fragment.toast(message: Int): Toast = Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).apply { show() }

fun Fragment.longToast(message: Int): Toast = Toast.makeText(requireActivity(), message, Toast.LENGTH_LONG).apply { show() }

fun Fragment.toast(message: CharSequence): Toast = Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).apply { show() }

fun Fragment.longToast(message: CharSequence): Toast = Toast.makeText(requireActivity(), message, Toast.LENGTH_LONG).apply { show() }
