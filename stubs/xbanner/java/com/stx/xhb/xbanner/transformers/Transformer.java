// A stand-in for XBanner's Transformer: the page transitions an XBanner can be given.
package com.stx.xhb.xbanner.transformers;

public enum Transformer {
    Default
}
