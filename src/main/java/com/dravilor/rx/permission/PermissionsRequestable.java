package com.dravilor.rx.permission;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

/**
 * Common view over components that can request runtime permissions and provide a
 * {@link Context}, so that permissions can be requested regardless of which component holds them.
 */
interface PermissionsRequestable {

    /**
     * Only callable on API 23 (M) and above; callers must check the SDK version before calling.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @RequiresApi(Build.VERSION_CODES.M)
    void requestPermissions(@NonNull String[] permissions, int requestCode);

    /**
     * Must never return null.
     */
    @NonNull
    Context getContext();
}
