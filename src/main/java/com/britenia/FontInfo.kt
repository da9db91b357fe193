/*
 * Font file record whose displayName shows the family with the file name in parentheses, or only
 * the file name.
 */
package com.britenia

data class FontInfo(
    val filePath: String,
    val fileName: String,
    val familyName: String = "",
) {
    fun displayName(): String {
        return if (familyName.isNotEmpty()) {
            "$familyName ($fileName)"
        } else {
            fileName
        }
    }
}
