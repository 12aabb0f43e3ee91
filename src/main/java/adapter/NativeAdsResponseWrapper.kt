/*
 * Takes a native ads response but neither stores nor uses it.
 */
package adapter

import com.fenvezo.polyunion.view.NativeAdsResponse

class NativeAdsResponseWrapper(nativeAdResponse: NativeAdsResponse) {
}
