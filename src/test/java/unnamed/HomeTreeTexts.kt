/*
 * Helpers shared by the Compose tests. composedNodes walks every Compose root under a view and
 * flattens its unmerged semantics tree, and the text, click and cell lookups build on that list.
 * settle is the common wait loop: it advances the main looper, draws and reads the texts again, so
 * callers check what it returns. editorViewModel reaches the editor's view model through the
 * navigation store held in the activity's view model store.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.node.RootForTest
import androidx.lifecycle.ViewModelStore
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Test fixture: every Compose semantics node under a view (texts, content descriptions, clicks). */
fun composedNodes(view: View): List<SemanticsNode> {
    // Nodes in pre-order: each parent before its children, and roots in view order.
    val out = ArrayList<SemanticsNode>()
    fun walk(node: SemanticsNode) {
        out.add(node)
        node.children.forEach { walk(it) }
    }
    fun find(v: View) {
        // Unmerged, so a button's label sits on its own child node; the click helpers climb to the
        // clickable parent for that reason.
        if (v is RootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode)
        // A Compose root can itself be a ViewGroup, so its children are searched too.
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))
    }
    find(view)
    return out
}

/**
 * Both the text list and the description list are flattened, so one node can give several strings.
 */
fun composedTexts(view: View): List<String> = composedNodes(view).flatMap { node ->
    (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
        (node.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList())
}

/** Clicks the nearest clickable ancestor of the node showing [text]. */
fun clickText(view: View, text: String) {
    // first throws when no node shows exactly text.
    var node: SemanticsNode? = composedNodes(view).first { n ->
        n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
    }
    // Climbs until it reaches a node with an OnClick action; the !! below fails when no ancestor
    // is clickable.
    while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
    node!!.config[SemanticsActions.OnClick].action!!.invoke()
}

/** Runs the main looper and draws the window (lazy lists lay out their items on the draw pass) until [done]. */
fun settle(view: View, done: (List<String>) -> Boolean): List<String> {
    var texts = emptyList<String>()
    // At most 100 rounds, about 10 s of looper time and 5 s of real sleep; after that the last
    // texts are returned without error.
    for (i in 0 until 100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Lazy lists lay out their items on the draw pass, so each round draws; a zero-sized view
        // would make createBitmap throw.
        view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)))
        texts = composedTexts(view)
        if (done(texts)) break
        // Real time for work on other threads, which the looper clock does not advance.
        Thread.sleep(50)
    }
    return texts
}

/** The editor's view model: navigation keeps each entry's store in its NavControllerViewModel, in the activity's store. */
fun editorViewModel(activity: ComponentActivity): PhotoEditViewModel {
    // single fails unless exactly one NavControllerViewModel is in the activity's store.
    val nav = activity.viewModelStore.keys().map { activity.viewModelStore[it]!! }.single { it.javaClass.simpleName == "NavControllerViewModel" }
    @Suppress("UNCHECKED_CAST")
    val stores = nav.javaClass.getDeclaredField("viewModelStores").apply { isAccessible = true }.get(nav) as Map<String, ViewModelStore>
    // Exactly one editor view model must exist across all back-stack entries.
    return stores.values.flatMap { s -> s.keys().map { s[it] } }.filterIsInstance<PhotoEditViewModel>().single()
}

/** Clicks the clickable ancestor of the last node whose content description holds [label] (the editor's, over home's). */
fun clickDescribed(view: View, label: String) {
    // last, so when home and editor both show a matching description, the later node, the
    // editor's, is used.
    var node = composedNodes(view).last { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true }
    while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent!!
    node.config[SemanticsActions.OnClick].action!!.invoke()
}

/** Home grid's image cell: the lowest clickable node with no text or description (nor its children), below the albums. */
fun lowestImageCell(view: View): SemanticsNode? = composedNodes(view).filter { n -> n.config.getOrNull(SemanticsActions.OnClick) != null &&
    listOf(n, *n.children.toTypedArray()).none { it.config.getOrNull(SemanticsProperties.Text) != null ||
        it.config.getOrNull(SemanticsProperties.ContentDescription) != null } }.maxByOrNull { it.boundsInRoot.top }
