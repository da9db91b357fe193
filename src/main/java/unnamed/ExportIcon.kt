package unnamed

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

/*
 * Library calls that the app's Java code makes in their compiled form, handed on to navigation-compose.
 */

/** navigation-compose NavHost; null arguments take the library's defaults. */
@Composable
fun NavHost(
    navController: NavHostController, startDestination: String, modifier: Modifier?, contentAlignment: Alignment?,
    route: String?, enterTransition: Any?, exitTransition: Any?, popEnterTransition: Any?, popExitTransition: Any?,
    sizeTransform: Any?, builder: (NavGraphBuilder) -> Unit,
) {
    NavHost(
        navController, startDestination, modifier ?: Modifier, contentAlignment ?: Alignment.TopStart, route,
        builder = builder,
    )
}

object RouteGraphBuilders {
    /** NavGraphBuilder.composable: a destination at [route] whose content gets the back stack entry. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun addDestination(graph: NavGraphBuilder, route: String, arguments: List<NamedNavArgument>?, content: Any, defaults: Int) {
        // The Java callers pass a ComposableLambda; a Kotlin cast to a 4-argument function type would
        // read its arity as 2 (it is a Function2 first) and throw, so it is invoked as a ComposableLambda.
        val lambda = content as androidx.compose.runtime.internal.ComposableLambda
        graph.composable(route, arguments ?: emptyList()) { entry -> lambda.invoke(this, entry, currentComposer, 0) }
    }
}
