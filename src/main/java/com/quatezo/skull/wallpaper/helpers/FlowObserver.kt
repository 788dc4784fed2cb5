/*
 * Ties collection of a Flow to the owner's started state. Each ON_START launches a new collection
 * in the owner's lifecycleScope. ON_STOP cancels that job and clears the reference. As a result,
 * the flow is collected again from the start after every restart.
 */
package com.quatezo.skull.wallpaper.helpers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class FlowObserver<T>(
    lifecycleOwner: LifecycleOwner,
    private val flow: Flow<T>,
    private val collector: suspend (T) -> Unit
) {
    private var job: Job? = null

    init {
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { source, event ->
            onLifecycleEvent(source, event)
        })
    }

    private fun onLifecycleEvent(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event) {
            Lifecycle.Event.ON_START -> {
                job = source.lifecycleScope.launch {
                    flow.collect { value -> collector(value) }
                }
            }

            Lifecycle.Event.ON_STOP -> {
                job?.cancel()
                job = null
            }

            else -> {}
        }
    }

}

/**
 * This uses an empty collector, so only upstream side effects, such as onEach, run while the owner
 * is started.
 */
fun <T> Flow<T>.observeInLifecycle(lifecycleOwner: LifecycleOwner) = FlowObserver(lifecycleOwner, this) {}
