package app.guard.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The root passes its Composer by hand. A composable call written there runs through
 * this: the block is a composable lambda, which at run time takes (Composer, changed).
 */
@Suppress("UNCHECKED_CAST")
fun <T> Composer.call(block: @Composable () -> T): T = (block as Function2<Composer, Int, T>).invoke(this, 0)
