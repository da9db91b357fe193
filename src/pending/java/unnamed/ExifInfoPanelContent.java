/*
 * Composable block that renders one group of EXIF rows for a photo's metadata; the section number
 * chosen at construction picks the group. Section 0 shows exposure settings and lens, 1 file and
 * camera details, 2 picture style settings, 3 the shutter count, 4 exposure bias, scene, flash,
 * metering, file size and software, and any other value latitude and longitude. Each call casts
 * its three arguments to the section scope, the Composer and the changed-flags int, then asks the
 * composer whether to run. If it runs, the branch emits rows through ChannelFactory.infoRow, each
 * with a label from a string resource and a value that may be null. Every branch returns the unit
 * value.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

/** Composable content of the EXIF info panel sections; {@code section} selects which rows are shown. */
public final class ExifInfoPanelContent implements ComposeFunction3 {

    /**
     * Selects which branch of invoke runs; any value outside 0 to 4, including a negative one,
     * falls through to the location rows.
     */
    public final int section;
    /**
     * Metadata the rows read from; a null field reaches infoRow as null unless a fallback or
     * combined value is built for it.
     */
    public final ShotMetadata metadata;

    /**
     * Callers pass the metadata first and the section second, the reverse of the field order.
     */
    public ExifInfoPanelContent(ShotMetadata exifInfo, int section) {
        this.section = section;
        this.metadata = exifInfo;
    }

    @Override // unnamed.ComposeFunction3
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        int i = this.section;
        // Starts null on every call; only the ISO and dimensions rows assign it, so a missing part
        // leaves that row's value null.
        String value = null;
        UnitValue unitValue = UnitValue.INSTANCE;
        // Never reassigned, so the first shouldExecute argument is true unless the mask test below
        // forces false.
        boolean z = true;
        ShotMetadata shotMetadata = this.metadata;
        switch (i) {
            case 0:
                SectionScope SectionBlock = (SectionScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                // getClass is called only to throw a NullPointerException on a null scope; the
                // scope is not used otherwise.
                SectionBlock.getClass();
                // The first argument is false only when (changed & 17) equals 16: changed 16 gives
                // false, while changed 17 gives true. The low bit is passed as the second
                // argument. If shouldExecute returns false, the branch skips to the end of its
                // group and emits no rows.
                if (composer.shouldExecute((changed & 17) == 16 ? false : z, changed & 1)) {
                    // Tracing starts only when a trace is in progress, and the matching
                    // traceEventEnd below uses the same check, so the start and end calls stay
                    // paired.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-907414007, changed, -1, "app.elvabex.app.ui.editor.panels.ExifInfoPanel.<anonymous>.<anonymous> (ExifInfoPanel.kt:96)");
                    }
                    ChannelFactory.infoRow(ResourcesKt.stringResource(StringIds.exif_aperture, composer, 0), shotMetadata.aperture, false, false, composer, 0, 12);
                    ChannelFactory.infoRow(ResourcesKt.stringResource(StringIds.exif_shutter, composer, 0), shotMetadata.shutter, false, false, composer, 0, 12);
                    ChannelFactory.infoRow(ResourcesKt.stringResource(StringIds.exif_focal_length, composer, 0), shotMetadata.focalLength, false, false, composer, 0, 12);
                    // The label is read before the replace group opens, so it lies outside the
                    // conditional group.
                    String isoLabel = ResourcesKt.stringResource(StringIds.exif_iso, composer, 0);
                    String iso = shotMetadata.iso;
                    if (iso != null) {
                        // Each branch opens a replace group with its own key, and the single
                        // endReplaceGroup after the if closes either one, so the composer sees a
                        // different group when ISO presence changes. The value is the ISO label
                        // text, a space and the ISO value; when iso is null the row gets null.
                        composer.startReplaceGroup(-246184665);
                        value = ResourcesKt.stringResource(StringIds.exif_iso, composer, 0) + " " + iso;
                    } else {
                        composer.startReplaceGroup(-246184666);
                    }
                    composer.endReplaceGroup();
                    ChannelFactory.infoRow(isoLabel, value, false, false, composer, 0, 12);
                    String lensLabel = ResourcesKt.stringResource(StringIds.exif_lens, composer, 0);
                    String lens = shotMetadata.lensModel;
                    // The lens model is preferred. The lens description is used only when the
                    // model is null, and the row still gets null if both are missing.
                    if (lens == null) {
                        lens = shotMetadata.lensDescription;
                    }
                    ChannelFactory.infoRow(lensLabel, lens, false, false, composer, 0, 12);
                    // White balance goes through ChannelFactory.localizedValue with the composer;
                    // the other fields in this branch are shown as stored.
                    ChannelFactory.infoRow(ResourcesKt.stringResource(StringIds.exif_white_balance, composer, 0), ChannelFactory.localizedValue(composer, shotMetadata.whiteBalance), false, false, composer, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Nothing is emitted; the composer skips past this group's content.
                    composer.skipToGroupEnd();
                }
                return unitValue;
            case 1:
                SectionScope SectionBlock2 = (SectionScope) scopeArg;
                Composer composer2 = (Composer) composerArg;
                int changed2 = ((Integer) changedArg).intValue();
                SectionBlock2.getClass();
                if (composer2.shouldExecute((changed2 & 17) == 16 ? false : z, changed2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(720316672, changed2, -1, "app.elvabex.app.ui.editor.panels.ExifInfoPanel.<anonymous>.<anonymous> (ExifInfoPanel.kt:106)");
                    }
                    ChannelFactory.infoRow(ResourcesKt.stringResource(StringIds.exif_filename, composer2, 0), shotMetadata.fileName, false, false, composer2, 0, 12);
                    String dimensionsLabel = ResourcesKt.stringResource(StringIds.exif_dimensions, composer2, 0);
                    // Dimensions need both width and height. With width 4000 and height 3000, the
                    // value is built from 4000, the " × " separator and 3000; if either is null,
                    // value stays null.
                    String width = shotMetadata.width;
                    if (width != null) {
                        String height = shotMetadata.height;
                        if (height != null) {
                            value = FloatHashingKt.concat(width, " × ", height);
                        }
                    }
                    ChannelFactory.infoRow(dimensionsLabel, value, false, false, composer2, 0, 12);
                    ChannelFactory.infoRow(ResourcesKt.stringResource(StringIds.exif_date_time, composer2, 0), shotMetadata.dateTime, false, false, composer2, 0, 12);
                    ChannelFactory.infoRow(ResourcesKt.stringResource(StringIds.exif_camera_model, composer2, 0), shotMetadata.cameraModel, false, false, composer2, 0, 12);
                    String exposureProgramLabel = ResourcesKt.stringResource(StringIds.exif_exposure_program, composer2, 0);
                    // The exposure program name is preferred over the raw exposure program field,
                    // and whichever is chosen passes through localizedValue.
                    String exposureProgram = shotMetadata.exposureProgramName;
                    if (exposureProgram == null) {
                        exposureProgram = shotMetadata.exposureProgram;
                    }
                    ChannelFactory.infoRow(exposureProgramLabel, ChannelFactory.localizedValue(composer2, exposureProgram), false, false, composer2, 0, 12);
                    ChannelFactory.infoRow(ResourcesKt.stringResource(StringIds.exif_image_format, composer2, 0), shotMetadata.imageFormat, false, false, composer2, 0, 12);
                    ChannelFactory.infoRow(ResourcesKt.stringResource(StringIds.exif_color_space, composer2, 0), ChannelFactory.localizedValue(composer2, shotMetadata.colorSpace), false, false, composer2, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return unitValue;
            case 2:
                SectionScope SectionBlock3 = (SectionScope) scopeArg;
                Composer composer3 = (Composer) composerArg;
                int changed3 = ((Integer) changedArg).intValue();
                SectionBlock3.getClass();
                if (composer3.shouldExecute((changed3 & 17) == 16 ? false : z, changed3 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(884524068, changed3, -1, "app.elvabex.app.ui.editor.panels.ExifInfoPanel.<anonymous>.<anonymous> (ExifInfoPanel.kt:123)");
                    }
                    // Picture style is shown as stored, while contrast, saturation and sharpness
                    // pass through localizedValue.
                    ChannelFactory.infoRow(ResourcesKt.stringResource(StringIds.exif_picture_style, composer3, 0), shotMetadata.pictureStyle, false, false, composer3, 0, 12);
                    ChannelFactory.infoRow(ResourcesKt.stringResource(StringIds.exif_contrast, composer3, 0), ChannelFactory.localizedValue(composer3, shotMetadata.contrast), false, false, composer3, 0, 12);
                    ChannelFactory.infoRow(ResourcesKt.stringResource(StringIds.exif_saturation, composer3, 0), ChannelFactory.localizedValue(composer3, shotMetadata.saturation), false, false, composer3, 0, 12);
                    ChannelFactory.infoRow(ResourcesKt.stringResource(StringIds.exif_sharpness, composer3, 0), ChannelFactory.localizedValue(composer3, shotMetadata.sharpness), false, false, composer3, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return unitValue;
            case 3:
                SectionScope SectionBlock4 = (SectionScope) scopeArg;
                Composer composer4 = (Composer) composerArg;
                int changed4 = ((Integer) changedArg).intValue();
                SectionBlock4.getClass();
                if (composer4.shouldExecute((changed4 & 17) == 16 ? false : z, changed4 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(490921051, changed4, -1, "app.elvabex.app.ui.editor.panels.ExifInfoPanel.<anonymous>.<anonymous> (ExifInfoPanel.kt:133)");
                    }
                    // Unlike every other row, the shutter count passes true as its third argument
                    // and 384 and 8 as its last two arguments, instead of false, 0 and 12.
                    ChannelFactory.infoRow(ResourcesKt.stringResource(StringIds.exif_shutter_count, composer4, 0), shotMetadata.shutterCount, true, false, composer4, 384, 8);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return unitValue;
            case 4:
                SectionScope SectionBlock5 = (SectionScope) scopeArg;
                Composer composer5 = (Composer) composerArg;
                int changed5 = ((Integer) changedArg).intValue();
                SectionBlock5.getClass();
                if (composer5.shouldExecute((changed5 & 17) == 16 ? false : z, changed5 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1093476031, changed5, -1, "app.elvabex.app.ui.editor.panels.ExifInfoPanel.<anonymous>.<anonymous> (ExifInfoPanel.kt:151)");
                    }
                    // Exposure bias, file size and software are shown as stored; scene type, flash
                    // and metering mode are localized.
                    ChannelFactory.infoRow(ResourcesKt.stringResource(StringIds.exif_exposure_bias, composer5, 0), shotMetadata.exposureBias, false, false, composer5, 0, 12);
                    ChannelFactory.infoRow(ResourcesKt.stringResource(StringIds.exif_scene_type, composer5, 0), ChannelFactory.localizedValue(composer5, shotMetadata.sceneType), false, false, composer5, 0, 12);
                    ChannelFactory.infoRow(ResourcesKt.stringResource(StringIds.exif_flash, composer5, 0), ChannelFactory.localizedValue(composer5, shotMetadata.flash), false, false, composer5, 0, 12);
                    ChannelFactory.infoRow(ResourcesKt.stringResource(StringIds.exif_metering_mode, composer5, 0), ChannelFactory.localizedValue(composer5, shotMetadata.meteringMode), false, false, composer5, 0, 12);
                    ChannelFactory.infoRow(ResourcesKt.stringResource(StringIds.exif_file_size, composer5, 0), shotMetadata.fileSize, false, false, composer5, 0, 12);
                    ChannelFactory.infoRow(ResourcesKt.stringResource(StringIds.exif_software, composer5, 0), shotMetadata.software, false, false, composer5, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer5.skipToGroupEnd();
                }
                return unitValue;
            // Handles every section other than 0 to 4 and shows latitude and longitude, both
            // passed through localizedValue.
            default:
                SectionScope SectionBlock6 = (SectionScope) scopeArg;
                Composer composer6 = (Composer) composerArg;
                int changed6 = ((Integer) changedArg).intValue();
                SectionBlock6.getClass();
                if (composer6.shouldExecute((changed6 & 17) == 16 ? false : z, changed6 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1322871652, changed6, -1, "app.elvabex.app.ui.editor.panels.ExifInfoPanel.<anonymous>.<anonymous> (ExifInfoPanel.kt:162)");
                    }
                    ChannelFactory.infoRow(ResourcesKt.stringResource(StringIds.exif_latitude, composer6, 0), ChannelFactory.localizedValue(composer6, shotMetadata.latitude), false, false, composer6, 0, 12);
                    ChannelFactory.infoRow(ResourcesKt.stringResource(StringIds.exif_longitude, composer6, 0), ChannelFactory.localizedValue(composer6, shotMetadata.longitude), false, false, composer6, 0, 12);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer6.skipToGroupEnd();
                }
                return unitValue;
        }
    }
}
