/*
 * Exposes Kotlin's coroutine suspended marker to Java callers through a static getter.
 */
package coroutine;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public class CoroutineIntrinsics {

  public static final Object getCOROUTINE_SUSPENDED() {
    return CoroutineSingletons.COROUTINE_SUSPENDED;
  }
}
