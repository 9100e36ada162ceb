// Stand-in for com.bumptech.glide.module.AppGlideModule: the app's module adds no configuration.
package com.bumptech.glide.module;

public abstract class AppGlideModule {
}
