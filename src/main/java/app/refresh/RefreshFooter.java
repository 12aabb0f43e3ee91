/*
 * Adds setNoMoreData, which returns a boolean, to the library's footer type; its use is restricted
 * to the library and subclasses.
 */
package app.refresh;

import androidx.annotation.RestrictTo;

public interface RefreshFooter extends com.scwang.smart.refresh.layout.api.RefreshFooter {
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    boolean setNoMoreData(boolean isNoMoreData);
}
