package com.evnotix.gamecenter.download.util;

import androidx.core.content.FileProvider;

/**
 * fileprovider to share file.
 */
public class MarketFileProvider extends FileProvider {
}
