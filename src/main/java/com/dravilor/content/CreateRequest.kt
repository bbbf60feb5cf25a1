/*
 * Wraps a runtime permission request in an Rx Single. Each subscription checks the permissions
 * afresh. If one is missing on API 23 or above, it parks a SingleSubject under a free request code
 * and passes that code to the caller's request function, and handleRequestPermissionsResult later
 * completes the subject.
 */
@file:JvmMultifileClass
@file:JvmName("RxPermissionsKt")

package com.dravilor.content

import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject

/**
 * Shared by all requests and results; a code is taken only while its subject waits here.
 */
private val pending = HashMap<Int, SingleSubject<Boolean>>()

internal fun createObservable(context: Context, permissions: Array<out String>, request: (Int) -> Unit) =
        createSingle(context, permissions, request).toObservable()

internal fun createSingle(context: Context, permissions: Array<out String>, request: (Int) -> Unit): Single<Boolean> =
        Single.defer {
            when {
                permissions.all { context.checkCallingOrSelfPermission(it) == PERMISSION_GRANTED } ->
                    Single.just(true)
                Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> Single.just(false)
                // The support Fragment takes only the lower 16 bits of a request code.
                else -> SingleSubject.create<Boolean>().also {
                    // Lowest free code, e.g. 0 and 1 pending gives 2; throws once all 65536 are
                    // taken.
                    val code = (0..0xFFFF).first { it !in pending }
                    pending[code] = it
                    request(code)
                }
            }
        }

/** Forward [requestCode] and [grantResults] from the component's onRequestPermissionsResult. */
fun handleRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // An unknown code does nothing, and an empty result counts as denied.
    pending.remove(requestCode)?.onSuccess(grantResults.isNotEmpty() && grantResults.all { it == PERMISSION_GRANTED })
}
