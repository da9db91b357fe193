/*
 * Builds the home screen: a navigation drawer around a scaffold whose top bar opens it, over a
 * grid fed by the permission view model's state flows. HomeScreen owns the view model, the drawer
 * state and the coroutine scope, refreshes the permission on every resume, and hands the view
 * model and the scaffold padding to HomeContent. The grid shows quick actions first, then either a
 * permission prompt that ends the grid, or the album strip, the picker card, a spinner while
 * loading and the album's thumbnails. Drawer entries close the drawer before acting. The opt-in
 * covers experimental Material 3 calls such as TopAppBar.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package unnamed

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.HelpOutline
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Security
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Update
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.launch

/*
 * The `home` route (app.elvabex.app.ui.home.HomeScreen of the first commit, whose compiled pieces
 * stand in src/pending as compose lambdas; the "HomeScreen.kt:NNN" / "HomeDrawerContent.kt:NNN"
 * trace strings below name each piece):
 * - ModalNavigationDrawer with HomeDrawerContent (ComposeLambda case 1, DrawerItemContent,
 *   ComposeLambdaWrapper): header, divider, entries, version footer;
 * - Scaffold whose top bar (ProgressCallback case 8, :179) opens the drawer: app icon as title
 *   (ComposeLambdaDispatcher case 0, :200), menu button (ComposeSlotLambda case 3 / ComposeLambdaDispatcher
 *   case 1, :211/:212), no actions (ComposeLambdaHolder case 13, :216);
 * - HomeContent over PermissionViewModel: quick actions (ComposeLambdaHolder case 14, :475, FeatureCard
 *   ComposeLambdaDispatcher2 kind 0, :853), the permission gate (ComposeLambdaHolder cases 15/16,
 *   :531/:538), the albums (ComposeLambda case 6, :431), the "more" card (ComposeLambdaDispatcher2 kind 6
 *   and ComposeLambdaHolder case 0, :453/:461) and the images of the selected album with a RAW badge
 *   (ComposeLambdaDispatcher case 2, :777).
 * No default parameters: MainContentLambda calls it from Java with all five arguments.
 */
@Composable
fun HomeScreen(
    onOpenImage: (Uri) -> Unit,
    onWatermarkVideo: () -> Unit,
    onOpenSourceLicenses: () -> Unit,
    onSettings: () -> Unit,
    modifier: Modifier?,
) {
    // The composition's context serves two uses: the resume refresh, which needs it to be an
    // Activity, and the drawer's ClickHandler entries.
    val context = LocalContext.current
    // viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, so
    // recompositions reuse it and HomeContent reads the same state.
    val viewModel: PermissionViewModel = viewModel()
    // The scope lives as long as this composition, and the drawer actions launched from it run as
    // coroutines.
    val scope = rememberCoroutineScope()
    // The drawer starts closed, and its state is remembered so an open drawer stays open across
    // recomposition.
    val drawerState = rememberDrawerState(DrawerValue.Closed)

    // Back from the system settings page (or another app) the permission may have changed.
    LifecycleResumeEffect(viewModel) {
        (context as? Activity)?.let { viewModel.refreshPermission(it) }
        // The effect must end in onPauseOrDispose, and nothing is undone on pause; when the
        // context is not an Activity, no refresh happens at all.
        onPauseOrDispose { }
    }

    // launch returns at once without waiting, so callers of closeDrawer carry on while the drawer
    // closes; the top bar launches the same action class with kind 4 on the same drawerState.
    val closeDrawer: () -> Unit = { scope.launch(block = StateActionLambda(0, drawerState)) }
    ModalNavigationDrawer(
        drawerState = drawerState,
        drawerContent = {
            ModalDrawerSheet {
                // Settings and licenses get wrappers that close the drawer and then navigate; the
                // other entries receive closeDrawer itself and pass it to their ClickHandler.
                HomeDrawerContent(context, closeDrawer, {
                    closeDrawer()
                    onSettings()
                }, {
                    closeDrawer()
                    onOpenSourceLicenses()
                })
            }
        },
    ) {
        // A null modifier from the Java caller falls back to the plain Modifier, and the scaffold
        // padding reaches the grid so its content starts below the top bar.
        Scaffold(
            modifier = modifier ?: Modifier,
            topBar = { TopBar(onMenuClick = { scope.launch(block = StateActionLambda(4, drawerState)) }) },
        ) { padding ->
            HomeContent(viewModel, padding, onOpenImage, onWatermarkVideo)
        }
    }
}

/** HomeScreen.kt:200-216: the launcher icon as title, the menu button opening the drawer, no actions. */
@Composable
fun TopBar(onMenuClick: () -> Unit) {
    // The title is only the 32 dp launcher image clipped to rounded corners; its content
    // description carries the app name for accessibility, and the actions slot stays empty.
    TopAppBar(
        title = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = rememberAsyncImagePainter(MipmapIds.ic_launcher),
                    contentDescription = stringResource(StringIds.app_name),
                    modifier = Modifier.size(32.dp).clip(RoundedCornerShape(4.dp)),
                )
            }
        },
        navigationIcon = {
            IconButton(onClick = onMenuClick) {
                // The menu icon's description comes from cd_more and is what screen readers
                // announce.
                Icon(Icons.Filled.Menu, contentDescription = stringResource(StringIds.cd_more))
            }
        },
        actions = { },
    )
}

/**
 * Reads six state flows with collectAsState, so any change recomposes this grid; the values are
 * cast where they are used, and a value of another type would throw there.
 */
@Composable
fun HomeContent(
    viewModel: PermissionViewModel,
    padding: PaddingValues,
    onOpenImage: (Uri) -> Unit,
    onWatermarkVideo: () -> Unit,
) {
    val context = LocalContext.current
    val granted by viewModel.permissionGranted.collectAsState()
    val permanentlyDenied by viewModel.permanentlyDenied.collectAsState()
    val folders by viewModel.folders.collectAsState()
    val selectedFolder by viewModel.selectedFolder.collectAsState()
    val images by viewModel.images.collectAsState()
    val loading by viewModel.loading.collectAsState()
    // The "more" card opens an image the albums do not list, through the system document picker.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) onOpenImage(uri)
    }
    // isGranted is read once per composition and decides both the gate and the album branch below.
    val isGranted = granted as Boolean

    // Three fixed columns with 4 dp gaps; section rows span all three columns, while the picker
    // card and the thumbnails take one cell each.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier.fillMaxSize().padding(padding),
        contentPadding = PaddingValues(8.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // maxLineSpan is the column count, 3 here, so this header row fills the full grid width.
        item(span = { GridItemSpan(maxLineSpan) }) {
            Column {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Spacer(Modifier.height(8.dp))
                    Text(
                        stringResource(StringIds.quick_actions),
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleMedium,
                    )
                }
                Spacer(Modifier.height(8.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // At 160 dp wide and aspect 1.6 the card is 100 dp tall, and the whole card is
                    // the click target for onWatermarkVideo.
                    Card(
                        modifier = Modifier.width(160.dp).aspectRatio(1.6f).clickable(onClick = onWatermarkVideo),
                        shape = RoundedCornerShape(8.dp),
                    ) {
                        // The null image makes FeatureCard draw its plain primaryContainer fill
                        // behind the gradient.
                        FeatureCard(FeatureItem(null, StringIds.watermark_video_title, Icons.Filled.Videocam))
                    }
                }
            }
        }
        // Without the permission, the grid shows only the quick actions and the prompt.
        if (!isGranted) {
            item(span = { GridItemSpan(maxLineSpan) }) {
                // The flag picks the prompt: a grant request through XXPermissions, or the app's
                // permission settings page once the permission is denied for good; coming back
                // from that page triggers the resume refresh.
                PermissionRequest(permanentlyDenied as Boolean, onGrant = {
                    requestMediaPermission(context, viewModel)
                }, onGoToSettings = {
                    XXPermissions.startPermissionActivity(context, MediaUtils.mediaPermissions())
                })
            }
            // The labelled return leaves the grid builder, so no albums, picker card, spinner or
            // thumbnails are added.
            return@LazyVerticalGrid
        }
        // HomeScreen.kt:431: the albums once granted, or a note when MediaStore lists none.
        item(span = { GridItemSpan(maxLineSpan) }) {
            // Past the gate isGranted is true, so this shows the album strip when the list has
            // entries and the note when it is empty.
            val albums = folders as List<*>
            if (isGranted && albums.isNotEmpty()) {
                // The selected folder id is compared with each album's id to outline the match,
                // and a tap hands that album's id to selectFolder.
                AlbumList(albums, selectedFolder as String) { id -> viewModel.selectFolder(id) }
            } else if (isGranted) {
                Text(stringResource(StringIds.no_albums_found), modifier = Modifier.padding(8.dp))
            }
        }
        // HomeScreen.kt:453/461: the "more" card.
        item {
            Card(
                modifier = Modifier.fillMaxWidth().aspectRatio(1f)
                    .clickable { picker.launch(arrayOf("image/*")) },
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceVariant),
            ) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // The icon is decorative, so the label text alone names the card for
                        // accessibility.
                        Icon(Icons.Filled.Add, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
                        Text(
                            stringResource(StringIds.more),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                }
            }
        }
        // While loading, a full-width spinner row sits above the thumbnails, which are still
        // emitted.
        if (loading as Boolean) {
            item(span = { GridItemSpan(maxLineSpan) }) {
                Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
        }
        // The badge follows the selected album, not each file: when the album id is exactly "RAW",
        // every thumbnail gets it.
        val raw = selectedFolder == "RAW"
        // Keys are the image ids, so cells keep their state when the list changes; lazy grids
        // reject duplicate keys.
        items(images as List<*>, key = { (it as MediaImage).id }) { item ->
            val image = item as MediaImage
            // A tap passes the image's uri to onOpenImage.
            MediaThumbnail(image, raw) { onOpenImage(image.uri) }
        }
    }
}

/** XXPermissions request for the media permissions; the result goes to PermissionViewModel. */
fun requestMediaPermission(context: Context, viewModel: PermissionViewModel) {
    // The callback object turns the library's result into view model calls.
    XXPermissions.with(context).permission(MediaUtils.mediaPermissions()).request(object : OnPermissionCallback {
        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
            // Only a full grant is reported; a partial grant leaves the view model state unchanged
            // here.
            if (allGranted) viewModel.onPermissionGranted()
        }

        override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
            // doNotAskAgain becomes the permanently-denied state, which switches PermissionRequest
            // to its settings button.
            viewModel.onPermissionDenied(doNotAskAgain)
        }
    })
}

/** HomeScreen.kt:531/538: ask for the media permission, or send to the settings page once denied for good. */
@Composable
fun PermissionRequest(permanentlyDenied: Boolean, onGrant: () -> Unit, onGoToSettings: () -> Unit) {
    // A centred column with 24 dp padding and 12 dp between the message and the button.
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            stringResource(if (permanentlyDenied) StringIds.permission_permanently_denied else StringIds.permission_required_storage),
            style = MaterialTheme.typography.bodyMedium,
        )
        // Exactly one button shows, and it matches the message above.
        if (permanentlyDenied) {
            Button(onClick = onGoToSettings) { Text(stringResource(StringIds.permission_go_to_settings)) }
        } else {
            Button(onClick = onGrant) { Text(stringResource(StringIds.permission_grant)) }
        }
    }
}

/** The albums in a row ("ALL", "RAW", then MediaStore buckets); the selected one is outlined. */
@Composable
fun AlbumList(albums: List<*>, selectedId: String, onSelect: (String) -> Unit) {
    // Scrolls horizontally with 8 dp between albums; items are keyed by album id, which must be
    // unique.
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(albums, key = { (it as Album).id }) { item ->
            val album = item as Album
            val selected = album.id == selectedId
            // Each album is an 88 dp column around an 80 dp tile, leaving 4 dp on each side, and
            // the whole column is the tap target.
            Column(
                modifier = Modifier.width(88.dp).clickable { onSelect(album.id) },
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Clipping before the background rounds the tile; the selection border reuses the
                // 8 dp shape, and then adds nothing when the album is not selected.
                Box(
                    modifier = Modifier.size(80.dp).clip(RoundedCornerShape(8.dp))
                        .background(MaterialTheme.colorScheme.surfaceVariant)
                        .then(if (selected) Modifier.border(2.dp, MaterialTheme.colorScheme.primary, RoundedCornerShape(8.dp)) else Modifier),
                    contentAlignment = Alignment.Center,
                ) {
                    // A cover uri takes priority; an album without one shows the RAW badge only
                    // when its id is "RAW", and otherwise the bare tile.
                    if (album.uri != null) {
                        AsyncImage(album.uri, contentDescription = album.name, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                    } else if (album.id == "RAW") {
                        RawBadge()
                    }
                }
                // Long names are cut to one line, and the selected album's name is semibold.
                Text(album.name, style = MaterialTheme.typography.labelMedium, maxLines = 1, fontWeight = if (selected) FontWeight.SemiBold else null)
            }
        }
    }
}

/** One image of the selected album; tapping it opens it in the editor. */
@Composable
fun MediaThumbnail(image: MediaImage, raw: Boolean, onClick: () -> Unit) {
    // Clip comes before background and clickable, so both the fill and the touch ripple keep the
    // rounded corners; the cell is square.
    Box(Modifier.fillMaxWidth().aspectRatio(1f).clip(RoundedCornerShape(4.dp)).background(MaterialTheme.colorScheme.surfaceVariant).clickable(onClick = onClick)) {
        // The image loads asynchronously and is cropped to fill the square.
        AsyncImage(image.uri, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        if (raw) {
            // The badge sits in the top-right corner, inset by 4 dp.
            Box(Modifier.align(Alignment.TopEnd).padding(4.dp)) { RawBadge() }
        }
    }
}

/** HomeScreen.kt:777: the "RAW" label, 8 sp. */
@Composable
fun RawBadge() {
    // A 60 percent black backing keeps the white text legible over any thumbnail.
    Box(Modifier.clip(RoundedCornerShape(2.dp)).background(Color.Black.copy(alpha = 0.6f))) {
        Text("RAW", modifier = Modifier.padding(horizontal = 4.dp, vertical = 2.dp), color = Color.White, fontSize = 8.sp)
    }
}

/** A quick action: background art (a plain placeholder where the first commit ships none), badge icon, title. */
class FeatureItem(val image: Any?, val titleRes: Int, val icon: ImageVector)

/** HomeScreen.kt:853: art, a dark gradient, and at the bottom a round badge with the icon over the title. */
@Composable
fun FeatureCard(item: FeatureItem) {
    /**
     * Layers draw in order: the art or the fill, then the gradient, then the badge and the title
     * on top.
     */
    Box(Modifier.fillMaxSize()) {
        if (item.image != null) {
            AsyncImage(item.image, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        } else {
            Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.primaryContainer))
        }
        // startY is in pixels: above it the gradient is transparent, and below it the gradient
        // darkens toward 70 percent black at the bottom, behind the white title.
        Box(Modifier.fillMaxSize().background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.7f)), startY = 100f)))
        Column(Modifier.align(Alignment.BottomCenter).padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // A 24 dp circle around a 16 dp icon leaves a 4 dp ring on each side.
            Box(
                Modifier.size(24.dp).clip(CircleShape).background(Color.Black.copy(alpha = 0.8f)),
                contentAlignment = Alignment.Center,
            ) {
                Icon(item.icon, contentDescription = null, modifier = Modifier.size(16.dp), tint = Color.White)
            }
            Spacer(Modifier.height(4.dp))
            Text(stringResource(item.titleRes), color = Color.White, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.labelMedium)
        }
    }
}

/**
 * HomeDrawerContent.kt:66: header, divider, the entries (HomeDrawerContent.kt:82-188; each entry's
 * click is a ClickHandler with its code, closing the drawer first) and the version footer.
 */
@Composable
fun HomeDrawerContent(context: Context, onClose: () -> Unit, onSettings: () -> Unit, onOpenSourceLicenses: () -> Unit) {
    // Fills the drawer sheet with 16 dp padding.
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        DrawerHeader()
        HorizontalDivider(Modifier.padding(vertical = 16.dp), color = MaterialTheme.colorScheme.outline)
        // weight(1f) gives the list all the height left after the header and the divider, which
        // pins the version footer to the bottom.
        LazyColumn(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // Each ClickHandler gets the context, the close action and its own code; the codes do
            // not follow the display order, so keep each code with its entry when reordering.
            item { DrawerItem(Icons.Filled.Star, stringResource(StringIds.rate_app), ClickHandler(context, onClose, 1)) }
            item { DrawerItem(Icons.Filled.Share, stringResource(StringIds.share_app), ClickHandler(context, onClose, 5)) }
            // Settings and licenses take the wrappers from HomeScreen, which already close the
            // drawer.
            item { DrawerItem(Icons.Filled.Settings, stringResource(StringIds.preferences), onSettings) }
            item { DrawerItem(Icons.AutoMirrored.Filled.HelpOutline, stringResource(StringIds.help_feedback), ClickHandler(context, onClose, 3)) }
            item { DrawerItem(Icons.Filled.Security, stringResource(StringIds.privacy_policy), ClickHandler(context, onClose, 4)) }
            item { DrawerItem(Icons.Filled.Language, stringResource(StringIds.official_website), ClickHandler(context, onClose, 2)) }
            item { DrawerItem(Icons.Filled.Update, stringResource(StringIds.check_updates), ClickHandler(context, onClose, 0)) }
            item { DrawerItem(Icons.Filled.Info, stringResource(StringIds.open_source_licenses), onOpenSourceLicenses) }
        }
        Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // The version text is a fixed literal appended to the label, not read from the
            // installed package.
            Text(
                stringResource(StringIds.label_version) + " 1.1.8",
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

@Composable
fun DrawerHeader() {
    // The header pairs the 48 dp launcher icon with the app name, 12 dp apart; the icon has no
    // description because the name follows it.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = rememberAsyncImagePainter(MipmapIds.ic_launcher),
            contentDescription = null,
            modifier = Modifier.size(48.dp).clip(RoundedCornerShape(8.dp)),
        )
        Spacer(Modifier.width(12.dp))
        Text(stringResource(StringIds.app_name), style = MaterialTheme.typography.titleLarge)
    }
}

@Composable
fun DrawerItem(icon: ImageVector, label: String, onClick: () -> Unit) {
    // selected is always false, so no entry is ever highlighted.
    NavigationDrawerItem(
        label = { Text(label) },
        selected = false,
        onClick = onClick,
        icon = { Icon(icon, contentDescription = null) },
    )
}
