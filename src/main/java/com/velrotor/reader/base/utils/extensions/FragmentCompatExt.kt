/*
 * Shows short or long toasts from a platform Fragment, from either a string resource id or text;
 * with no attached activity nothing is shown and null is returned.
 */
package com.velrotor.reader.base.utils.extensions

import android.app.Fragment
import android.widget.Toast

fun Fragment.toast(message: Int): Toast? = activity?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).apply { show() } }

fun Fragment.longToast(message: Int): Toast? = activity?.let { Toast.makeText(it, message, Toast.LENGTH_LONG).apply { show() } }

fun Fragment.toast(message: CharSequence): Toast? = activity?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).apply { show() } }

fun Fragment.longToast(message: CharSequence): Toast? = activity?.let { Toast.makeText(it, message, Toast.LENGTH_LONG).apply { show() } }
