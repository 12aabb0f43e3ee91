/*
 * Response that adds a single isSame flag to the BaseInfo fields; the flag stays false until it is
 * set or deserialized.
 */
package com.obtezo.gamecenter.network.response;

public final class CheckTeenModePasswordResp extends BaseInfo{
  private boolean isSame;

  public final boolean isSame() {
    return isSame;
  }

  public final void setSame(boolean isSame) {
    this.isSame = isSame;
  }
}
