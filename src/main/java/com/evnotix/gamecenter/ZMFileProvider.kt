/*
 * Declares a FileProvider subclass that adds no behaviour of its own.
 */
package com.evnotix.gamecenter

import androidx.core.content.FileProvider

class ZMFileProvider : FileProvider()
