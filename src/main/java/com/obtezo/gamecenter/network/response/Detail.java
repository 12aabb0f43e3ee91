/*
 * Read-only pair of title and explain strings; it has no setters or constructor arguments, so only
 * reflection can fill them.
 */
package com.obtezo.gamecenter.network.response;

public final class Detail
{
  private String title;
  private String explain;

  public final String getExplain()
  {
    return explain;
  }

  public final String getTitle()
  {
    return title;
  }
}
