/*
 * Subclasses Glide's AppGlideModule without overriding anything, so it adds no options or
 * components.
 */
package com.velbezo.common;

import com.bumptech.glide.module.AppGlideModule;

public final class MYAppGlideModule extends AppGlideModule {
}
