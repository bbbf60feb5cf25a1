package com.dravilor.rx.permission;

import android.annotation.SuppressLint;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Defines group of permission name. */
@SuppressLint("InlinedApi")
@Retention(RetentionPolicy.SOURCE)
public @interface PermissionString {}
