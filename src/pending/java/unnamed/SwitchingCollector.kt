/*
 * Runs one of three emit bodies chosen by mode, casting the untyped constructor fields to the
 * types that mode needs. Mode 0 keeps at most one running job in the Holder: each value cancels
 * the previous job, waits for it to end, then launches a new collectSwitch in the scope. Mode 1
 * attaches the render surface when the emitted flag is true and the surface is ready, and detaches
 * it otherwise. Any other mode treats values as interaction events, keeps focus, hover and press
 * counters, and pushes the derived flags into an InteractionState.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.internal.ChildCancelledException
import kotlinx.coroutines.launch

/**
 * Collector running one of three bodies in [emit] depending on [mode]:
 *
 * - 0: cancels and joins the job kept in [target], then launches a new one in [scope]
 * - 1: attaches or detaches a [RenderSurface] depending on the emitted flag
 * - else: counts interactions and updates an [InteractionState]
 *
 * @param mode the dispatch mode (0 = job switch, 1 = attach/detach, else = interaction tracking)
 */
class SwitchingCollector(val target : Any?, val scope : Any?, val holder : Any?, val flags : Any?, val mode : Int) : ValueCollector
{
   override suspend fun emit(value : Any?)
    {
        when (mode)
        {
            0 ->
            {
                val d = target as Holder
                val job1 = d.job
                if (job1 != null)
                {
                    job1.cancel(ChildCancelledException())
                    // Joining before the new launch ensures the old collectSwitch has finished
                    // before the next one starts, so the two never run at once.
                    job1.join()
                }
                d.job = (scope as CoroutineScope).launch {
                    collectSwitch(holder as CollectorState, flags as ValueCollector, value)
                }
            }

            1 ->
            {
                val boolText = value as Boolean
                val decodeTask = holder as RenderTask
                val mutableColorState = target as RenderSurface
                // A true flag on a surface that is not yet ready also takes the detach branch.
                if (boolText && mutableColorState.isReady())
                {
                    RenderUtils.attach(scope as RenderHost, mutableColorState, decodeTask.currentValue(), flags as RenderCallback<Any?>, decodeTask.options)
                } else RenderUtils.detach(mutableColorState)
            }
            else ->
            {
                val focusCount = target as IntHolder
                val hoverCount = scope as IntHolder
                val pressedCount = holder as IntHolder
                // Exit and Cancel both undo an Enter. A value matching no case changes no counter,
                // but the flags below are still recomputed.
                when (value) {
                    is Enter -> focusCount.value += 1
                    is Exit -> focusCount.value += -1
                    is Cancel -> focusCount.value += -1
                    is Hover -> hoverCount.value += 1
                    is HoverExit -> hoverCount.value += -1
                    is Press -> pressedCount.value += 1
                    is Release -> pressedCount.value += -1
                }
                // Each flag is true while its count is above zero, so nested events balance:
                // Enter, Enter, Exit leaves a count of 1 and focused still true.
                val focused = focusCount.value > 0
                val hovered = hoverCount.value > 0
                val pressed = pressedCount.value > 0
                val stateObject = flags as InteractionState
                var changed = false
                if (stateObject.focused != focused) { stateObject.focused = focused; changed = true }
                if (stateObject.hovered != hovered) { stateObject.hovered = hovered; changed = true }
                if (stateObject.pressed != pressed) { stateObject.pressed = pressed; changed = true }
                // Invalidation runs only when at least one of the three flags actually changed.
                if (changed) {
                    ExifUtils.invalidate(stateObject)
                }
         }
      }
    }
}
