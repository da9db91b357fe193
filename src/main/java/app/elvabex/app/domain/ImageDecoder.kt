package app.elvabex.app.domain

import android.net.Uri
import unnamed.ReferenceWhite

/**
 * Kontrakt pro dekodér obrázků včetně RAW souborů.
 */
interface ImageDecoder {

    /**
     * Zjistí, zda daný URI odpovídá RAW souboru.
     */
    fun isRaw(uri: Uri): Boolean

    /**
     * Vrátí originální rozměry obrazu.
     */
    suspend fun getOriginalSize(uri: Uri): Pair<Int, Int>?

    /**
     * Dekóduje obraz na Bitmapu v požadované velikosti.
     *
     * @param downscaleFactor Dělítko pro zmenšení
     */
    suspend fun decode(uri: Uri, downscaleFactor: Int): android.graphics.Bitmap?

    /**
     * Vrátí metadata obrazu.
     */
    suspend fun getImageMetadata(uri: Uri): ImageMetadata?

    /** Vrátí název souboru z URI. */
    fun getFilename(uri: Uri): String?

    /**
     * Metadata obrázku.
     *
     * @param isRaw true pokud je soubor RAW formátu
     * @param cameraWb vyvážení bílé z fotoaparátu, nebo null
     */
    data class ImageMetadata(
        val isRaw: Boolean,
        val cameraWb: ReferenceWhite?,
        val iso: Int? = null,
        val shutterSpeed: String? = null,
        val bitDepth: Int? = null,
        val maker: String? = null,
        val model: String? = null
    )
}
