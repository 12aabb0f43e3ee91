/*
 * Response carrying a list of package-name strings under the default key packageNames; the list is
 * null until set.
 */
package com.obtezo.gamecenter.network.response;

import java.util.List;

public final class GetDistinguishAppResp extends BaseInfo{
  private List<String> packageNames;

  public final List<String> getPackageNames() {
    return packageNames;
  }

  public final void setPackageNames(List<String> packageNames) {
    this.packageNames = packageNames;
  }
}
