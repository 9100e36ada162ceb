/*
 * Holds the Context that ContextModule_ProvideContextFactory hands out.
 */
package app.di;

import android.content.Context;

public class ContextModule {
  public final Context context;

  public ContextModule(Context context) {
    this.context = context;
  }
}
