package com.velrotor.reader.mvvm.core

/**
 * All possible outcomes of a dialog with three actions
 */
sealed class ActionThreeDialogResponse {
    /**
     * Each outcome is a singleton object, so a when over them needs no else.
     */
    object ActionPositive: ActionThreeDialogResponse()
    object ActionNegative: ActionThreeDialogResponse()
    object ActionNeutral: ActionThreeDialogResponse()
    object CancelAction: ActionThreeDialogResponse()
}
