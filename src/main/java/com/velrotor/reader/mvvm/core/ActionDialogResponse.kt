package com.velrotor.reader.mvvm.core

/**
 * All possible outcomes of a dialog with two actions
 */
sealed class ActionDialogResponse {
    object ActionOne : ActionDialogResponse()
    object ActionTwo : ActionDialogResponse()
    object CancelAction : ActionDialogResponse()
}
