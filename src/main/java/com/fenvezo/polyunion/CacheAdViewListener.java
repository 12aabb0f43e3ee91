/*
 * Sub-interface of AdViewListener that declares no methods of its own.
 */
package com.fenvezo.polyunion;

import com.fenvezo.polyunion.listener.AdViewListener;

public interface CacheAdViewListener extends AdViewListener {

}
