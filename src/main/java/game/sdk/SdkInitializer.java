/*
 * Creates and discards a GameSdkEntry when the annotated initializer runs.
 */
package game.sdk;

import android.content.Context;

import renranex.game.kit.initer.annotation.Inite;

@Inite
public class SdkInitializer {
  public static void init(Context context, Boolean debug) {
    new GameSdkEntry();
  }
}
