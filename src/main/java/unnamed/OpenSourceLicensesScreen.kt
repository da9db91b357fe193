/*
 * Builds the licences screen in Compose: a scaffold with a back-arrow top bar, and a lazy list
 * that shows each bundled library or font set with its description, licence name and an optional
 * tappable link. The list is rebuilt on every composition from string resources and literals, so
 * localised names follow the current configuration. The only callback is onBack, which the top
 * bar's arrow triggers, and nothing here keeps state of its own.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.elvabex.app.R

// The licences screen (route open_source_licenses). OpenSourceLicensesScreen and OpenSourceLibraryItem
// are moved here from RenderKeyFactory.kt (first commit); the top bar, the list and the library list
// are written after their compiled twins (ComposeSlotLambda 4/5, ComposeLambdaDispatcher 3/4,
// ComposeLambdaHolder 1 with getOpenSourceLibraries, LazyItemContent 0).

@Composable
fun OpenSourceLicensesScreen(onBack: () -> Unit) {
    // The scaffold's inner padding is handed to the list, so the items start below the top bar
    // rather than under it.
    Scaffold(
        topBar = { LicensesTopBar(onBack) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        OpenSourceLicensesList(padding)
    }
}

/**
 * Stacks the name, description, licence line and optional link in one column, with 4 dp spacers
 * between them. The context is read up front because the click lambda below is not composable and
 * cannot read composition locals.
 */
@Composable
fun OpenSourceLibraryItem(library: OpenSourceLibrary) {
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(
            text = library.name,
            color = MaterialTheme.colorScheme.onBackground,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium,
        )
        Spacer(Modifier.height(4.dp))
        // The description and licence lines use onBackground at 0.8 and 0.6 alpha, so each line
        // reads fainter than the one above it.
        Text(
            text = library.description,
            color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.8f),
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(Modifier.height(4.dp))
        // Formed as the license_label string, a space and the licence text, for example the label
        // followed by Apache-2.0.
        Text(
            text = "${stringResource(R.string.license_label)} ${library.license}",
            color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f),
            style = MaterialTheme.typography.bodySmall,
        )
        // Copied into a local so that the null check can smart-cast it to String for both the text
        // and the click lambda.
        val url = library.url
        // The link row appears only when the library has a URL, and tapping it opens the
        // URL with ACTION_VIEW.
        if (url != null) {
            Spacer(Modifier.height(4.dp))
            Text(
                text = url,
                modifier = Modifier.clickable {
                    // The Intent names no target component, so the system chooses the app that
                    // handles viewing this Uri.
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                },
                color = Color(0xFF2196F3),
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/** Top bar: the screen title and a back arrow that calls [onBack]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LicensesTopBar(onBack: () -> Unit) {
    // TopAppBar is marked experimental in Material 3, which is why the function opts in. The bar
    // takes the surface colour, while the screen body uses the background colour.
    TopAppBar(
        title = { Text(stringResource(R.string.open_source_licenses)) },
        navigationIcon = {
            IconButton(onClick = onBack) {
                // The arrow is the auto-mirrored variant, so it points the other way in
                // right-to-left layouts; cd_back supplies its content description.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.cd_back))
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.surface),
    )
}

/** The libraries, one item each, 16 dp apart inside the scaffold's padding. */
@Composable
fun OpenSourceLicensesList(padding: PaddingValues) {
    // Called during composition because each entry reads string resources.
    val libraries = getOpenSourceLibraries()
    // Modifier order matters here: fillMaxSize comes first, then the scaffold inset, then a
    // further 16 dp, so the content edge sits 16 dp inside the insets.
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // The items carry no key, so they are identified by position, which is enough for this
        // fixed literal list.
        items(libraries) { library -> OpenSourceLibraryItem(library) }
    }
}

/** The libraries and fonts the app uses, in the order listed (ComposeLambdaHolder case 1). */
@Composable
fun getOpenSourceLibraries(): List<OpenSourceLibrary> = listOf(
    OpenSourceLibrary(stringResource(R.string.libraw_name), stringResource(R.string.libraw_description), "LGPL-2.1", "https://www.libraw.org/"),
    OpenSourceLibrary(stringResource(R.string.coil_name), stringResource(R.string.coil_description), "Apache-2.0", "https://coil-kt.github.io/coil/"),
    OpenSourceLibrary(stringResource(R.string.metadata_extractor_name), stringResource(R.string.metadata_extractor_description), "Apache-2.0",
            "https://github.com/drewnoakes/metadata-extractor"),
    OpenSourceLibrary(stringResource(R.string.opencv_name), stringResource(R.string.opencv_description), "Apache-2.0", "https://opencv.org/"),
    OpenSourceLibrary("FFmpeg",
            "A complete, cross-platform solution to record, convert and stream audio and video.",
            "LGPL-2.1 / GPL-3.0", "https://ffmpeg.org/"),
    OpenSourceLibrary("libass", "Portable subtitle renderer for the ASS/SSA subtitle format.",
            "ISC License", "https://github.com/libass/libass"),
    OpenSourceLibrary("Open Font License (OFL) Fonts", "IBM Plex Sans Arabic, LINE Seed Sans.",
            "SIL Open Font License 1.1", "https://scripts.sil.org/OFL"),
    OpenSourceLibrary("Free Commercial Fonts (\u514d\u8d39\u5546\u7528\u5b57\u4f53)",
            "\u963f\u91cc\u5988\u5988\u5b57\u4f53 (Alimama), \u7ad9\u9177\u5b57\u4f53 (ZCOOL), \u6f14\u793a\u4f5b\u7cfb\u4f53 (Slidefu), \u667a\u52c7\u624b\u5199\u4f53 (ZhiyongWrite) \u7b49.",
            "Free for Commercial Use", null),
)
