/*
 * Adds an Observable-returning permission request to platform activities, platform fragments and
 * support fragments. Each one passes a context, the permissions and a request callback to
 * createObservable. With the Single variants, these compile into one Java facade, RxPermissionsKt.
 */
@file:JvmMultifileClass
@file:JvmName("RxPermissionsKt")

package com.dravilor.content

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Fragment
import io.reactivex.Observable

/** Request [permissions] to [Activity]. */
@SuppressLint("NewApi")
fun Activity.requestPermissionsAsObservable(vararg permissions: String): Observable<Boolean> =
        createObservable(this, permissions, {
            // createObservable supplies the Int request code as it, and the activity issues the
            // platform request.
            requestPermissions(permissions, it)
        })

/** Request [permissions] to [Fragment]. */
@SuppressLint("NewApi")
fun Fragment.requestPermissionsAsObservable(vararg permissions: String): Observable<Boolean> =
        createObservable(activity, permissions, {
            // The host activity supplies the context, while the fragment issues the request
            // itself.
            requestPermissions(permissions, it)
        })

/** Request [permissions] to [android.support.v4.app.Fragment]. */
fun android.support.v4.app.Fragment.requestPermissionsAsObservable(vararg permissions: String): Observable<Boolean> =
        createObservable(context, permissions, {
            // Support fragments hand over context rather than activity.
            requestPermissions(permissions, it)
        })
