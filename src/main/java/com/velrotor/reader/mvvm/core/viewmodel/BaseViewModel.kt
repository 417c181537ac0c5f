package com.velrotor.reader.mvvm.core.viewmodel

import androidx.lifecycle.ViewModel
import com.velrotor.reader.mvvm.core.DialogHelper

/**
 * Base of the app's view models: the dialogs of the screen that shows them.
 */
abstract class BaseViewModel<T> : ViewModel() {
    var dialogHelper: DialogHelper? = null
}
