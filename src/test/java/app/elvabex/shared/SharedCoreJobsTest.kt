/*
 * Exercises the shared editing core on the plain JVM: EditEngine history and persistence over an
 * in-memory repository, white-balance and colour-temperature maths, crop geometry, and
 * noise-profile lookup from the app's JSON asset. It also covers the edit, export and history
 * pipelines with their guards, and ExportOrchestrator end to end. The render and export ports
 * below do their work in plain Kotlin, with nearest-neighbour scaling and text headers, so output
 * sizes can be asserted exactly. Engines built in one test share a MemoryRepository, which is how
 * a saved state reaches a second engine.
 */
package app.elvabex.shared

import app.elvabex.app.domain.model.HistogramData
import app.elvabex.shared.algorithm.CropGeometry
import app.elvabex.shared.algorithm.NoiseProfile
import app.elvabex.shared.algorithm.NoiseProfileParser
import app.elvabex.shared.domain.model.*
import app.elvabex.shared.domain.port.*
import app.elvabex.shared.engine.EditEngine
import app.elvabex.shared.engine.ExportLimits
import app.elvabex.shared.engine.ExportOrchestrator
import app.elvabex.shared.pipeline.api.*
import app.elvabex.shared.pipeline.edit.*
import app.elvabex.shared.pipeline.export.*
import app.elvabex.shared.pipeline.history.*
import app.elvabex.shared.usecase.*
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import unnamed.ImageFormat
import unnamed.TileInfo

class SharedCoreJobsTest {

    private class MemoryRepository : StateRepositoryPort {
        /**
         * cleanOlderThan is a no-op, so rows never expire here.
         */
        val rows = HashMap<String, EditParameters>()
        override suspend fun cleanOlderThan(days: Int) {}
        override suspend fun delete(key: String) { rows.remove(key) }
        override suspend fun load(key: String) = rows[key]
        override suspend fun save(key: String, editParameters: EditParameters) { rows[key] = editParameters }
    }

    @Test
    fun editEngineAppliesUndoesRedoesResetsAndPersists() = runBlocking<Unit> {
        val repo = MemoryRepository()
        val engine = EditEngine(LoadEditStateUseCase(repo), SaveEditStateUseCase(repo))
        engine.applyChange { it.copy(light = it.light.copy(exposure = 1.5f)) }
        engine.applyChange { it.copy(vignette = it.vignette.copy(amount = -30f)) }
        // Because this adds no entry, the undo below reverts the vignette change.
        engine.applyChange { it } // unchanged: no history entry
        engine.undo()
        assertEquals(0f, engine.currentParams.vignette.amount)
        engine.redo()
        assertEquals(-30f, engine.currentParams.vignette.amount)
        engine.saveState("content://img/1")
        // reset is itself undoable: one undo brings back the exposure set earlier.
        engine.reset()
        assertEquals(EditParameters(), engine.currentParams)
        engine.undo()
        assertEquals(1.5f, engine.currentParams.light.exposure)

        val other = EditEngine(LoadEditStateUseCase(repo), SaveEditStateUseCase(repo))
        other.loadState("content://img/1")
        // The second engine loads what saveState stored, with exposure 1.5 and vignette -30.
        assertEquals(repo.rows["content://img/1"], other.currentParams)
        other.loadState("content://never-saved")
        // A key that was never saved resets to defaults instead of keeping the earlier load.
        assertEquals(EditParameters(), other.currentParams)
    }

    @Test
    fun autoWhiteBalanceAndKelvinTintToGains() {
        val useCase = AutoWhiteBalanceUseCase()
        val warm = useCase.execute(0.60, 0.50, 0.35) // reddish cast -> lower temperature than neutral
        // These are the inputs of warm swapped end for end, so the cast is reversed.
        val cool = useCase.execute(0.35, 0.50, 0.60)
        assertTrue(warm.temperature < cool.temperature)
        assertTrue(warm.isAuto)
        // A zero first input gives the fallback of 6504 K with zero tint.
        assertEquals(WhiteBalanceParams(6504f, 0f), useCase.execute(0.0, 0.5, 0.5)) // no light: fallback
        val g3200 = ColorSciences.gains(3200f)
        val g6500 = ColorSciences.gains(6500f)
        assertTrue(g3200[2] / g3200[0] > g6500[2] / g6500[0]) // tungsten needs more blue gain
    }

    private object ColorSciences {
        fun gains(k: Float) = app.elvabex.shared.algorithm.ColorScience.kelvinTintToRgbGains(k, 0f)
    }

    @Test
    fun cropGeometry() {
        val g = CropGeometry.INSTANCE
        val half = CropParams(cropRect = RFRect(0.25f, 0.25f, 0.75f, 0.75f), viewAspect = 1.5f)
        // Default CropParams leave the full size.
        assertEquals(IntSize(6000, 4000), g.getActualCroppedSize(6000, 4000, CropParams()))
        // The rect spans half of each axis: 6000 × 0.5 = 3000 and 4000 × 0.5 = 2000.
        assertEquals(IntSize(3000, 2000), g.getActualCroppedSize(6000, 4000, half))
        // One quarter turn swaps the sides, and transformScale 50 does not change the reported
        // size.
        assertEquals(IntSize(2000, 3000), g.getActualCroppedSize(6000, 4000, CropParams(rotate90 = 1, transformScale = 50f)))
        val ndc = g.calculateNDCCrop(half, 6000, 4000, 1.5f)
        // Image aspect 6000/4000 = 1.5 equals the view aspect. So x 0.25..0.75 maps linearly onto
        // -1..1 as -0.5..0.5.
        assertEquals(-0.5f, ndc.left, 1e-5f); assertEquals(0.5f, ndc.right, 1e-5f)
        assertEquals(RFRect(-1f, -1f, 1f, 1f), g.calculateNDCCrop(half, 0, 4000, 1.5f)) // no image size
        val straight = g.findMaxInscribedNDC(CropParams(), 1.5f, 1f, 1.5f)
        val tilted = g.findMaxInscribedNDC(CropParams(rotation = 10f), 1.5f, 1f, 1.5f)
        // A 10° tilt shrinks the largest upright rectangle that fits, but not to zero.
        assertTrue(tilted.height < straight.height && tilted.height > 0f)
    }

    @Test
    fun noiseProfileLookupWithInterpolation() {
        // The path is resolved against the working directory, so the test expects to run one level
        // below the folder holding src.
        val root = NoiseProfileParser.INSTANCE.parse(File("../src/main/assets/noiseprofiles.json").readText())
        val p = NoiseProfileParser.INSTANCE
        val at125 = p.getProfile(root, "Canon", "EOS 5D Mark III", 125)!!
        val at160 = p.getProfile(root, "Canon", "EOS 5D Mark III", 160)!!
        val mid = p.getProfile(root, "Canon", "EOS 5D Mark III", 150)!!
        assertEquals(125, at125.iso)
        assertEquals("interpolated ISO 150", mid.name)
        // The interpolated profile's second a coefficient must lie between those at ISO 125 and
        // ISO 160.
        assertTrue(mid.a[1] in minOf(at125.a[1], at160.a[1])..maxOf(at125.a[1], at160.a[1]))
        assertNotNull(p.getProfile(root, "NIKON CORPORATION", "NIKON D750", 800))
        assertNull(p.getProfile(root, " ", "EOS 5D Mark III", 100)) // blank maker
    }

    @Test
    fun pipelinesRunStagesInOrderAndRefuseWhatGuardsRefuse() = runBlocking<Unit> {
        val base = EditParameters()
        val brighter = base.copy(light = base.light.copy(exposure = 0.7f))
        val lightReader = object : ProcessorContract {
            override fun getName() = "light"
            override fun getReads() = setOf(ParamSlice.LIGHT)
            override fun isIdentity(p: EditParameters) = p.light == LightParams()
        }
        val blurReader = object : ProcessorContract {
            override fun getName() = "blur"
            override fun getReads() = setOf(ParamSlice.BLUR)
            override fun isIdentity(p: EditParameters) = p.blur.amount == 0f
        }
        val edit = EditPipelineFactory.INSTANCE.createDefault()
            .run(EditPipelineContextImpl(), EditPipelineState(EditPipelineInput(brighter, base, listOf(lightReader, blurReader))))
        // Only the LIGHT slice differs between current and previous. So lightReader runs, and
        // blurReader, whose slice is unchanged, is skipped.
        assertEquals(setOf(ParamSlice.LIGHT), edit.changedSlices)
        assertEquals(listOf(lightReader), edit.executedProcessors)
        assertTrue(edit.histogramInvalidated)
        val sneaky = object : ProcessorContract { // declares BLUR but reads LIGHT
            override fun getName() = "sneaky"
            override fun getReads() = setOf(ParamSlice.BLUR)
            override fun isIdentity(p: EditParameters) = p.light.exposure == 0f
        }
        // sneaky's isIdentity reads light.exposure while declaring only BLUR, and the guard must
        // catch the undeclared read and throw.
        assertThrows(UnauthorizedParamAccessException::class.java) { ExecutionGuard.INSTANCE.verifyAndRunIdentity(sneaky, base) }

        // Height is two thirds of width, and the pixel count is taken as a Long: width 6000 gives
        // height 4000 and 24,000,000 pixels.
        fun exportInput(params: EditParameters, w: Int, limits: ExportLimits) =
            ExportPipelineInput(params, w, w * 2 / 3, w.toLong() * w * 2 / 3, isRaw = true, isSRGB = true, format = limits.format, config = limits)
        val small = ExportPipelineFactory.planBlocking(exportInput(base, 1800, ExportLimits(ImageFormat.JPEG, 90)))
        // An 1800-wide JPEG at quality 90 decodes from raw without tiling or a geometry step.
        assertTrue(small.decodePathRaw && !small.useTiling && !small.needsGeometryPreprocess)
        val big = ExportPipelineFactory.planBlocking(exportInput(base.copy(crop = CropParams(rotate90 = 1)), 6000, ExportLimits(ImageFormat.PNG)))
        // 6000 × 4000 with a quarter turn needs both tiling and a geometry pass, and is encoded as
        // PNG.
        assertTrue(big.useTiling && big.needsGeometryPreprocess && big.encode.format == ImageFormat.PNG)
        // The encode plan takes the asked format, not the limits' default one.
        assertEquals(ImageFormat.PNG, ExportPipelineFactory.planBlocking(exportInput(base, 1800, ExportLimits()).copy(format = ImageFormat.PNG)).encode.format)
        // JPEG quality 5 breaks a planning invariant and aborts the plan.
        assertThrows(InvariantViolation::class.java) { ExportPipelineFactory.planBlocking(exportInput(base, 3000, ExportLimits(ImageFormat.JPEG, 5))) }

        val pushed = ArrayList<Any?>()
        val commit = HistoryPipelineFactory.commitBlocking(HistoryCommitRequest(brighter, base, PushCallback { pushed += it }))
        // A real change is stored: the previous params are pushed once, and the new ones become
        // the last committed.
        assertTrue(commit.stored); assertEquals(brighter, commit.newLastCommitted); assertEquals(listOf<Any?>(base), pushed)
        // When current and last committed are equal, nothing is stored.
        assertFalse(HistoryPipelineFactory.commitBlocking(HistoryCommitRequest(base, base, PushCallback { pushed += it })).stored)
        // A null current value violates an invariant rather than being skipped.
        assertThrows(InvariantViolation::class.java) { HistoryPipelineFactory.commitBlocking(HistoryCommitRequest(null, base, PushCallback { pushed += it })) }
    }

    /** GL stand-in: the real renderer is the GPU's; this one scales the loaded image (nearest). */
    private class ScalingRenderPort : RenderPort {
        var image: ImageData? = null
        var params: EditParameters? = null
        override fun initialize(width: Int, height: Int) {}
        override fun loadImage(image: ImageData) { this.image = image }
        override fun updateParameters(params: EditParameters) { this.params = params }
        override fun renderTile(tile: TileInfo, screenSize: IntSize) = renderToBitmap(screenSize.width, screenSize.height)
        override fun requestHistogram(callback: (HistogramData) -> Unit) {}
        override fun setCropMode(active: Boolean) {}
        override fun setZoom(scale: Float, offsetX: Float, offsetY: Float) {}
        override fun release() {}
        override suspend fun renderTiles(tiles: List<TileInfo>, image: ImageData, onTileRendered: (Int, Int) -> Unit) {}
        override fun renderToBitmap(width: Int, height: Int): ImageData {
            val src = image!!
            val out = ByteArray(width * height * 6)
            for (y in 0 until height) for (x in 0 until width) {
                // Each output pixel takes the nearest source pixel: out (x, y) reads source column
                // x·srcW/width and row y·srcH/height, copying all 6 bytes. For example, x 1 at
                // width 2 from width 8 reads column 4.
                val s = ((y * src.height / height) * src.width + x * src.width / width) * 6
                System.arraycopy(src.pixels, s, out, (y * width + x) * 6, 6)
            }
            return ImageData(out, width, height)
        }
    }

    /** Minimal export port: writes a 16-bit PPM for "PNG" and the header+quality for "JPEG". */
    private class FileExportPort : ExportPort {
        /**
         * runCatching turns any write error into a failed Result.
         */
        override suspend fun save16BitPng(image: ImageData, path: String) = runCatching {
            File(path).writeBytes("P6 ${image.width} ${image.height} 65535\n".toByteArray() + image.pixels)
        }
        override suspend fun saveJpeg(image: ImageData, path: String, quality: Int) = runCatching {
            File(path).writeText("JPEG q=$quality ${image.width}x${image.height}")
        }
    }

    @Test
    fun exportOrchestratorWritesFile() = runBlocking<Unit> {
        val repo = MemoryRepository()
        val engine = EditEngine(LoadEditStateUseCase(repo), SaveEditStateUseCase(repo))
        // This takes the left half of an 8 × 4 image with view aspect 2 (8/4), plus a denoise
        // strength so the denoise step runs.
        engine.applyChange { it.copy(crop = CropParams(cropRect = RFRect(0f, 0f, 0.5f, 1f), viewAspect = 2f), denoiseStrength = 0.5f) }
        val denoised = ArrayList<Float>()
        val denoise = object : DenoisePort {
            override suspend fun profiledDenoise(image: ImageData, mode: Int, strength: Float, protectToe: FloatArray, protectKnee: FloatArray) = Result.success(image)
            override suspend fun realtimeDenoise(image: ImageData, strengthLuma: Float, strengthChroma: Float, strengthDetail: Float, preserveClarity: Boolean): Result<ImageData> {
                denoised += strengthLuma; return Result.success(image)
            }
            override suspend fun estimateDehazeStats(image: ImageData): FloatArray? = null
        }
        val noProfiles = object : NoiseProfileProviderPort {
            // With no profile found, the assertion below expects exactly one realtimeDenoise call.
            override fun getProfile(make: String?, model: String?, iso: Int): NoiseProfile? = null
            override suspend fun loadProfiles() {}
        }
        val render = ScalingRenderPort()
        val orchestrator = ExportOrchestrator(render, ExportImageUseCase(FileExportPort()), ApplyDenoiseUseCase(denoise, noProfiles))
        val image = ImageData(ByteArray(8 * 4 * 6) { it.toByte() }, 8, 4)
        val dir = createTempDir()
        val progress = ArrayList<Float>()
        val png = File(dir, "out.png")
        assertTrue(orchestrator.execute(engine, image, png.path, ExportLimits(ImageFormat.PNG), onProgress = { progress += it }).isSuccess)
        // Cropping 8 × 4 to its left half leaves 4 × 4, so 96 pixel bytes follow the header.
        assertEquals("P6 4 4 65535\n".length + 4 * 4 * 6, png.length().toInt()) // cropped to the left half
        // onProgress must receive exactly these six steps, in order.
        assertEquals(listOf(0.1f, 0.2f, 0.3f, 0.6f, 0.85f, 1.0f), progress)
        assertEquals(1, denoised.size)
        val jpg = File(dir, "out.jpg")
        assertTrue(orchestrator.execute(engine, image, jpg.path, ExportLimits(ImageFormat.JPEG, 80, maxWidth = 2)).isSuccess)
        // maxWidth 2 caps the width at 2, while the written header keeps height 4.
        assertEquals("JPEG q=80 2x4", jpg.readText())
        val bad = File(dir, "bad.jpg")
        // Quality 5 surfaces as a thrown IllegalArgumentException, not a failed Result. The inner
        // runBlocking is needed because assertThrows takes a plain lambda.
        assertThrows(IllegalArgumentException::class.java) {
            runBlocking { orchestrator.execute(engine, image, bad.path, ExportLimits(ImageFormat.JPEG, 5)) }
        }
        // The refused export leaves no file behind.
        assertFalse(bad.exists())
        dir.deleteRecursively()
    }
}
