/*
 * Builds the settings screen. SettingsScreen creates a SettingsStore, collects its theme and
 * language flows as Compose state, and hands them with a coroutine scope to SettingsContent, whose
 * rows launch writes back into the store. The language rows come from the global languageList,
 * which starts empty and is filled by preloadLanguageList when the screen first enters
 * composition. Because SettingsContent reads that state, the list recomposes with its rows once
 * the list is filled.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.elvabex.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The settings screen (route settings). SettingsScreen is moved here from RenderKeyFactory.kt (first
// commit); the top bar and the list are written after their compiled twins (ComposeSlotLambda 8/9,
// ComposeLambdaDispatcher 8/9, ComposeLambda 3, ComposeLambdaHolder 19-21), and the rows are the first
// commit's ThemeOptionLambda and SettingsItemContent.

@Composable
fun SettingsScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    // remember keeps one store across recompositions; without it every recomposition would build a
    // new store.
    val settings = remember { SettingsStore(context) }
    // Until the stored values arrive, the dark theme and the system language are shown.
    val themeMode = settings.themeModeFlow.collectAsState(ThemeMode.DARK)
    val language = settings.languageFlow.collectAsState(AppLanguage.SYSTEM)
    // The scope follows this composition, so writes launched by row clicks are cancelled once the
    // screen leaves.
    val scope = rememberCoroutineScope()
    // Keyed on Unit, the effect runs once per entry into composition, not on every recomposition.
    LaunchedEffect(Unit) {
        preloadLanguageList()
    }
    Scaffold(
        topBar = { SettingsTopBar(onBack) },
    ) { padding ->
        SettingsContent(padding, themeMode, scope, settings, language)
    }
}

/** Top bar: the screen title and a back arrow that calls [onBack]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsTopBar(onBack: () -> Unit) {
    TopAppBar(
        title = { Text(stringResource(R.string.preferences)) },
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.cd_back))
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.surface),
    )
}

/**
 * The theme section (system, light, dark) and, below a divider, the language section. A click on a
 * row stores the choice through [settings]; the rows follow [themeMode] and [language].
 */
@Composable
fun SettingsContent(
    padding: PaddingValues,
    themeMode: State<ThemeMode?>,
    scope: CoroutineScope,
    settings: SettingsStore,
    language: State<AppLanguage?>,
) {
    // Reading .value here subscribes this composable to languageList, so the assignment in
    // preloadLanguageList redraws the list; while the list is empty, only the language title
    // shows.
    val languages = languageList.value
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        item { SettingsSectionTitle(stringResource(R.string.theme_setting_title)) }
        // Three theme rows, variants 0 to 2, each built by ThemeOptionLambda.
        for (variant in 0..2) {
            // The row lambda is invoked directly, with the item scope and the current composer.
            item { ThemeOptionLambda(scope, settings, themeMode, variant).invoke(this, currentComposer, 0) }
        }
        // Space, divider and space form one item, so the list's 8 dp spacing does not apply
        // between them.
        item {
            Spacer(Modifier.height(16.dp))
            HorizontalDivider()
            Spacer(Modifier.height(16.dp))
        }
        item { SettingsSectionTitle(stringResource(R.string.language_setting_title)) }
        // One row per language, in list order; each row gets the language's title resource and its
        // enum name.
        items(languages) { option ->
            SettingsItemContent(option.titleRes, option, scope, settings, option.name, language).invoke(this, currentComposer, 0)
        }
    }
}

@Composable
private fun SettingsSectionTitle(title: String) {
    Text(
        text = title,
        modifier = Modifier.padding(bottom = 8.dp),
        color = MaterialTheme.colorScheme.primary,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleMedium,
    )
}

/** The languages the settings list offers; empty until [preloadLanguageList] has run. */
val languageList = mutableStateOf(emptyList<AppLanguage>())

/** Builds the language list off the main thread, once; the settings list shows it when it is ready. */
suspend fun preloadLanguageList() {
    // Only an empty list is rebuilt, so entering the screen again keeps the list already built.
    if (languageList.value.isEmpty()) {
        // The list is built on the Default dispatcher and assigned after withContext returns, back
        // on the caller's dispatcher.
        languageList.value = withContext(Dispatchers.Default) { AppLanguage.entries.toList() }
    }
}
