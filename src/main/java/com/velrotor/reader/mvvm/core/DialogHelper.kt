package com.velrotor.reader.mvvm.core

/**
 * Dialogs a screen shows for code that runs off it; each call suspends until the user answers.
 * Texts are string resource ids.
 */
interface DialogHelper {

    suspend fun showDismissibleDialogCoroutine(title: Int, message: Int)

    suspend fun showThreeActionDialog(title: Int, message: Int, positive: Int, neutral: Int, negative: Int): ActionThreeDialogResponse

    suspend fun showActionDialogCoroutine(title: Int, message: Int, actionOne: Int, actionTwo: Int): ActionDialogResponse
}
