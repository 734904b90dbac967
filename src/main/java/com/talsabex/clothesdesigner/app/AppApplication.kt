/*
 * Initializes the toast helper with the application when the process starts.
 */
package com.talsabex.clothesdesigner.app

import android.app.Application

import com.hjq.toast.ToastUtils

class AppApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        ToastUtils.init(this)
    }
}
