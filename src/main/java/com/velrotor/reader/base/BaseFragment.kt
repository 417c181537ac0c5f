package com.velrotor.reader.base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.velrotor.reader.mvvm.core.DialogHelper
import com.velrotor.reader.mvvm.core.viewmodel.BaseViewModel
import javax.inject.Inject

/**
 * Base of the app's fragments.
 */
abstract class BaseFragment : Fragment() {

    @Inject
    lateinit var appResources: AppResources

    /**
     * This fragment's own view model of the class, made by the fragment's (Hilt) factory; a
     * BaseViewModel gets the activity's dialogs.
     */
    fun <T : ViewModel> getUniqueViewModel(cls: Class<T>): T =
        ViewModelProvider(this).get(cls).also {
            if (it is BaseViewModel<*>) it.dialogHelper = activity as? DialogHelper
        }
}
