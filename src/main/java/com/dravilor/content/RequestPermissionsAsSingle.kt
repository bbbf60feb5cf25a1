/*
 * Mirrors the Observable variants, but hands the same three inputs to createSingle, so each
 * request yields a Single<Boolean>. The Java facade is shared with those variants.
 */
@file:JvmMultifileClass
@file:JvmName("RxPermissionsKt")

package com.dravilor.content

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Fragment
import io.reactivex.Single

/** Request [permissions] to [Activity]. */
@SuppressLint("NewApi")
fun Activity.requestPermissionsAsSingle(vararg permissions: String): Single<Boolean> =
        createSingle(this, permissions, {
            // Here it is the Int request code from createSingle; NewApi lint is suppressed above
            // for this platform call.
            requestPermissions(permissions, it)
        })

/** Request [permissions] to [Fragment]. */
@SuppressLint("NewApi")
fun Fragment.requestPermissionsAsSingle(vararg permissions: String): Single<Boolean> =
        createSingle(activity, permissions, {
            // The context comes from the host activity, but the fragment issues the request.
            requestPermissions(permissions, it)
        })

/** Request [permissions] to [android.support.v4.app.Fragment]. */
fun android.support.v4.app.Fragment.requestPermissionsAsSingle(vararg permissions: String): Single<Boolean> =
        createSingle(context, permissions, {
            // The support fragment passes its own context.
            requestPermissions(permissions, it)
        })
