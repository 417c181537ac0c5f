package com.velrotor.reader.base

/** Base of the Kotlin screens' fragments. */
abstract class BaseKtFragment : BaseFragment()
