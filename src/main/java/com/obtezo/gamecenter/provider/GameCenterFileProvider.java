/*
 * Subclasses FileProvider without adding or overriding anything, so it serves files exactly as
 * FileProvider does.
 */
package com.obtezo.gamecenter.provider;

import androidx.core.content.FileProvider;

public class GameCenterFileProvider extends FileProvider {
}
