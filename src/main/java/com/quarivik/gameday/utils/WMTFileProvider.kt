/*
 * Empty subclass of FileProvider; all of its file-sharing behaviour comes from the androidx class.
 */
package com.quarivik.gameday.utils

import androidx.core.content.FileProvider

class WMTFileProvider: FileProvider() {
}
