package app.guard.ui
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.role.RoleManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.database.AbstractWindowedCursor
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Build
import android.os.Trace
import android.provider.ContactsContract
import android.view.DragEvent
import android.view.View
import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EdgeEffect
import android.widget.TextView
import android.widget.Toast
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.core.content.FileProvider
import androidx.glance.appwidget.protobuf.ByteString
import androidx.lifecycle.LifecycleOwner
import androidx.work.impl.WorkDatabase_Impl
import autofill.AutofillState
import callbacks.CancelAction
import callbacks.StructureAction
import checks.Args
import collection.ObjectList
import compat.BigTextStyle
import compat.EdgeEffects
import compat.NotificationBuilder
import contenttypes.ContentDataType
import contenttypes.ContentType
import contenttypes.ContentTypeValues
import continuations.ToContinuation
import contracts.Contracts
import coroutines.CancellableContinuationImpl
import coroutines.CoroutineScope
import coroutines.Launcher
import coroutines.NoBranchException
import density.Density
import dialogs.Dialogs
import dialogs.Panels
import dnd.DragInfo
import durations.DurationUnit
import effects.RegisterEffect
import fitting.FitChecks
import fling.FlingConstants
import futurehelpers.DirectExecutor
import futurehelpers.Futures
import futures.ListenableFuture
import gestures.Component
import gestures.EdgeApi21
import gestures.EdgeApi31
import gestures.PointerVelocity
import home.ActivityAction
import home.BatteryAction
import home.Burst
import home.BurstText
import home.ClearHeld
import home.ContactsResult
import home.DialogBody
import home.Dismiss
import home.FileResult
import home.FormBody
import app.backup.HeldItem
import home.ImportBody
import home.InfoBody
import home.IntentEffect
import home.KeywordActions
import home.LaunchAction
import home.LifecycleWatcher
import home.ModelAction
import home.ModelInit
import home.OpenAction
import home.PairToggle
import app.backup.PasswordDialog
import home.PermissionResult
import app.backup.PhoneNumbers
import home.PickResult
import home.RefreshTask
import home.Restart
import home.ResumeEffect
import home.RuleActions
import home.ScreeningAction
import home.SettingsActions
import home.SettingsNav
import home.Sheet
import home.SheetBody
import home.StatusBody
import home.StepNav
import home.Tab
import home.TabBarRestart
import home.TabSelect
import home.TextDialogBody
import home.TextSetter
import home.Toggle
import app.backup.Translations
import home.UnlockEffect
import id.zalrolin.app.AlertReceiver
import id.zalrolin.app.MainActivity
import id.zalrolin.app.R
import id.zalrolin.app.wa.Initial
import id.zalrolin.app.wa.Prefs
import id.zalrolin.engine.mobile.Mobile
import java.io.File
import java.io.IOException
import java.util.concurrent.ExecutionException
import java.util.regex.Matcher
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.roundToInt
import lambdas.Composables
import launchers.Keys
import launchers.Launcher as ResultLauncher
import launchers.LauncherHolder
import launchers.RegistryOwners
import layout.Arrangements
import layout.Boxes
import layout.Columns
import layout.LayoutKit
import layout.Rows
import layout.Weights
import material.Icons
import material.Texts
import modifier.Alignments
import modifier.Materialize
import modifier.Modifiers
import node.LayoutNode
import node.NodeSetters
import org.json.JSONObject
import owners.RegistryOwner
import pages.Pages
import paths.PathStrategy
import pointer.HistoricalPoint
import pointer.PointerChange
import pointer.Pointers
import ranges.Ranges
import runtime.Composer
import runtime.ComposerKeys
import runtime.DisposableEffectImpl
import runtime.IntState
import runtime.MutableState
import runtime.Runtime
import saveable.RegistryLocals
import saveable.SaveRegistry
import saveable.SaveableHolder
import saveable.SaveableUpdate
import saveable.Savers
import savers.Saver
import semantics.Role
import semantics.SemanticsActions
import semantics.SemanticsConfig
import semantics.SemanticsKey
import semantics.SemanticsProps
import shared.Helpers
import sms.SmsActions
import sqlite.Query
import style.TextAlign
import text.AnnotatedText
import text.Handlers
import toggle.ToggleState
import units.Units
import util.Utils
import vectors.VectorList
import velocity.AxisTracker
import widgets.AboutSheet
import widgets.Alert
import widgets.AppModel
import widgets.Chrome
import widgets.Palette
import app.spam.ui.PermissionStep
import widgets.PhoneFormat
import widgets.Prompt
import widgets.SmsTarget
import widgets.UpdateParser

/**
 * Library internals that R8 merged into GuardScreens and that nothing in the program calls
 * (fling and edge effects, velocity tracking, autofill, Room query, protobuf escape, durations,
 * the inlined rememberSaveable / rememberLauncherForActivityResult). Left out of the build.
 */
object GuardInternals {
        // Hands a fling to an edge effect when the remaining fling distance would not travel
        // beyond the current overscroll. It returns the velocity consumed, or 0 to let the fling
        // proceed.
        @JvmStatic
        fun absorbFling(effect: EdgeEffect, velocity: Float, size: Float, density: Density): Float {
            // Converts gravity in inches (386.0878 in/s²) to pixels at 160 dpi times density, with
            // a 0.84 factor, to get the deceleration used by the fling curve.
            val physical = (density.density() * 386.0878f * 160.0f * 0.84f).toDouble()
            val scaled = (Math.abs(velocity) * 0.35f).toDouble()
            val base = FlingConstants.friction * physical
            val log = ln(scaled / base)
            // Fling distance = friction * physical * exp(decelRate / (decelRate - 1) * ln(v /
            // (friction * physical))), the standard scroller spline.
            val distance = (exp(FlingConstants.decelRate / FlingConstants.decelMinusOne * log) * base).toFloat()
            val sdk = Build.VERSION.SDK_INT
            // Before API 31 the edge effect has no readable distance, so the threshold is 0 and
            // only a non-positive distance is absorbed.
            if (distance <= (if (sdk >= 31) EdgeEffects.distance(effect) else 0.0f) * size) {
                val rounded = velocity.roundToInt()
                if (sdk >= 31) {
                    effect.onAbsorb(rounded)
                    return velocity
                }
                // Pre-31 effects only absorb once the previous animation has finished; the
                // velocity is still reported as consumed.
                if (effect.isFinished) {
                    effect.onAbsorb(rounded)
                }
                return velocity
            }
            return 0.0f
        }

        @JvmStatic
        fun findMatch(matcher: Matcher, from: Int, input: String): RegexMatch? {
            if (!matcher.find(from)) {
                return null
            }
            return RegexMatch(matcher, input)
        }

        // Feeds one pointer change into the x/y velocity trackers. A press clears earlier samples,
        // and an up after 40 ms without movement clears them as well, so a finger that pauses
        // before lifting gives no fling.
        @JvmStatic
        fun addPointer(tracker: PointerVelocity, change: PointerChange) {
            val down = Pointers.isDown(change)
            val yTracker = tracker.yTracker as AxisTracker
            val xTracker = tracker.xTracker as AxisTracker
            if (down) {
                xTracker.samples.fill(null, 0, xTracker.samples.size)
                xTracker.index = 0
                yTracker.samples.fill(null, 0, yTracker.samples.size)
                yTracker.index = 0
                tracker.lastTime = 0L
            }
            val up = Pointers.isUp(change)
            val time = change.uptime
            if (!up) {
                val history = change.historical ?: emptyList()
                for (i in 0 until history.size) {
                    val point = history[i] as HistoricalPoint
                    val pointTime = point.uptime
                    val position = point.position
                    // Positions are packed as two floats: x in the high 32 bits and y in the low
                    // 32 bits.
                    xTracker.add(pointTime, Float.fromBits((position shr 32).toInt()))
                    yTracker.add(pointTime, Float.fromBits((position and 0xffffffffL).toInt()))
                }
                val position = change.position
                xTracker.add(time, Float.fromBits((position shr 32).toInt()))
                yTracker.add(time, Float.fromBits((position and 0xffffffffL).toInt()))
            }
            // tracker.lastTime still holds the previous event's time here, since it is only
            // updated at the end.
            if (Pointers.isUp(change) && time - tracker.lastTime > 40L) {
                xTracker.samples.fill(null, 0, xTracker.samples.size)
                xTracker.index = 0
                yTracker.samples.fill(null, 0, yTracker.samples.size)
                yTracker.index = 0
                tracker.lastTime = 0L
            }
            tracker.lastTime = time
        }

        // Suspends until the future completes. A future that is already done returns at once, and
        // its failure is rethrown as the underlying cause rather than the wrapper.
        @JvmStatic
        fun awaitFuture(future: ListenableFuture, continuation: Continuation<Any?>): Any? {
            try {
                if (future.isDone) {
                    return Futures.getDone(future)
                }
            } catch (e: ExecutionException) {
                throw e.cause!!
            }
            val cancellable = CancellableContinuationImpl(1, continuation.intercepted())
            future.addListener(ToContinuation(future, cancellable), DirectExecutor.INSTANCE)
            // Cancelling the coroutine cancels the future as well.
            cancellable.invokeOnCancellation(CancelAction(22, future))
            return cancellable.getResult()
        }

        @JvmStatic
        fun beginTrace(name: String) {
            // Trace section names are limited to 127 characters
            Trace.beginSection(if (name.length > 127) name.substring(0, 127) else name)
        }

        @JvmStatic
        fun dot(a: FloatArray, b: FloatArray): Float {
            var sum = 0.0f
            for (i in 0 until a.size) {
                sum += a[i] * b[i]
            }
            return sum
        }

        // Millisecond form of a packed duration: shift left and set the low bit to 1. Example: 5
        // ms becomes 11.
        @JvmStatic
        fun millisDuration(millis: Long): Long {
            return (millis shl 1) + 1L
        }

        // Escapes bytes in a C-like style: named escapes for quotes, backslash and control
        // characters, printable ASCII as is, and 3-digit octal for everything else. Example: byte
        // 0 becomes \000 and byte 200 (as -56) becomes \310.
        @JvmStatic
        fun escapeBytes(bytes: ByteString): String {
            val builder = StringBuilder(bytes.size())
            for (i in 0 until bytes.size()) {
                val b = bytes.byteAt(i).toInt()
                when (b) {
                    34 -> builder.append("\\\"")
                    39 -> builder.append("\\'")
                    92 -> builder.append("\\\\")
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    9 -> builder.append("\\t")
                    10 -> builder.append("\\n")
                    11 -> builder.append("\\v")
                    12 -> builder.append("\\f")
                    13 -> builder.append("\\r")
                    else -> {
                        if (b >= 32 && b <= 126) {
                            builder.append(b.toChar())
                        } else {
                            // Octal escape for non-printable bytes
                            builder.append('\\')
                            // Only the low 8 bits are used, so negative bytes are escaped by their
                            // unsigned value.
                            builder.append(((b ushr 6 and 3) + 48).toChar())
                            builder.append(((b ushr 3 and 7) + 48).toChar())
                            builder.append(((b and 7) + 48).toChar())
                        }
                    }
                }
            }
            return builder.toString()
        }

        @JvmStatic
        fun unsaveableMessage(value: Any?): String =
            "$value cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable()."

        // Halves both floats of a packed (x, y) pair. Example: (4, 6) becomes (2, 3).
        @JvmStatic
        fun halve(packed: Long): Long {
            val x = Float.fromBits((packed shr 32).toInt()) / 2.0f
            val y = Float.fromBits((packed and 0xffffffffL).toInt()) / 2.0f
            val high = x.toRawBits().toLong()
            return (y.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
        }

        // Edge effects before API 31 expose no distance, so 0 is returned.
        @JvmStatic
        fun edgeDistance(effect: EdgeEffect): Float {
            if (Build.VERSION.SDK_INT >= 31) {
                return EdgeApi31.distance(effect)
            }
            return 0.0f
        }

        // Packs the drag position as x in the high 32 bits and y in the low 32 bits.
        @JvmStatic
        fun dragPosition(info: DragInfo): Long {
            val event = info.event as DragEvent
            val x = event.x
            val y = event.y
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        }

        // Maps a single-bit inset type (1 to 256) to its index 0 to 8; combined or unknown bits
        // throw.
        @JvmStatic
        fun insetIndex(type: Int): Int {
            return when (type) {
                1 -> 0
                2 -> 1
                4 -> 2
                8 -> 3
                16 -> 4
                32 -> 5
                64 -> 6
                128 -> 7
                256 -> 8
                else -> throw IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=$type")
            }
        }

        // Tests bit 15 (0x8000) only.
        @JvmStatic
        fun hasHighBit(flags: Int): Boolean {
            return (flags and 0x8000) != 0
        }

        @JvmStatic
        fun fixHintText(connection: InputConnection?, info: EditorInfo, view: TextView) {
            if (connection != null && info.hintText == null) {
                var parent = view.parent
                while (parent is View) {
                    parent = parent.parent
                }
            }
        }

        // From API 31 the edge effect reports how much of the pull it consumed; older versions
        // always report the full delta.
        @JvmStatic
        fun pullEdge(effect: EdgeEffect, delta: Float, displacement: Float): Float {
            if (Build.VERSION.SDK_INT >= 31) {
                return EdgeApi31.pull(effect, delta, displacement)
            }
            EdgeApi21.pull(effect, delta, displacement)
            return delta
        }

        // Fits a polynomial of degree at most 2 to the first count points by least squares and
        // writes the coefficients lowest power first. coefficients must hold at least degree + 1
        // slots. Example: two points (0,1) and (1,3) give degree 1 and coefficients [1, 2].
        @JvmStatic
        fun polyFit(xs: FloatArray, ys: FloatArray, count: Int, coefficients: FloatArray) {
            // An empty input is rejected before any arrays are sized, since a fit with size 0
            // would leave nothing to solve.
            if (count == 0) {
                FitChecks.require("At least one point must be provided")
            }
            var degree = 2
            // Fewer points than 3 lower the degree so the system is never underdetermined: 1 point
            // gives degree 0 (a constant), 2 points give degree 1 (a line).
            if (2 >= count) {
                degree = count - 1
            }
            val size = degree + 1
            // Vandermonde rows: powers of each x
            val powers = arrayOfNulls<FloatArray>(size)
            for (i in 0 until size) {
                powers[i] = FloatArray(count)
            }
            // powers[j][i] holds xs[i] raised to j, built by repeated multiplication so each row
            // reuses the previous one.
            for (i in 0 until count) {
                powers[0]!![i] = 1.0f
                for (j in 1 until size) {
                    powers[j]!![i] = powers[j - 1]!![i] * xs[i]
                }
            }
            val q = arrayOfNulls<FloatArray>(size)
            for (i in 0 until size) {
                q[i] = FloatArray(count)
            }
            val r = arrayOfNulls<FloatArray>(size)
            for (i in 0 until size) {
                r[i] = FloatArray(size)
            }
            // Gram-Schmidt QR decomposition
            for (i in 0 until size) {
                val row = q[i]!!
                val source = powers[i]!!
                System.arraycopy(source, 0, row, 0, count)
                for (j in 0 until i) {
                    val other = q[j]!!
                    val projection = dot(row, other)
                    for (k in 0 until count) {
                        row[k] -= other[k] * projection
                    }
                }
                // The norm is floored at 1e-6 so that repeated or collinear x values, which make a
                // row vanish, do not cause a division by zero.
                var norm = Math.sqrt(dot(row, row).toDouble()).toFloat()
                if (norm < 1e-06f) {
                    norm = 1e-06f
                }
                val inverse = 1.0f / norm
                for (j in 0 until count) {
                    row[j] *= inverse
                }
                val rRow = r[i]!!
                for (j in 0 until size) {
                    // R is upper triangular: entries left of the diagonal are set to zero, the
                    // rest are projections of the basis rows onto the powers.
                    rRow[j] = if (j < i) 0.0f else dot(row, powers[j]!!)
                }
            }
            // Back substitution
            var i = degree
            // Solves R·c = Qᵀ·y from the highest coefficient down, because each step needs the
            // coefficients above it already solved.
            while (-1 < i) {
                var value = dot(q[i]!!, ys)
                val rRow = r[i]!!
                val next = i + 1
                if (next <= degree) {
                    var j = degree
                    while (true) {
                        value -= rRow[j] * coefficients[j]
                        if (j == next) {
                            break
                        }
                        j--
                    }
                }
                // rRow[i] is never exactly zero here because the norm was floored, but a
                // near-singular fit can still give very large coefficients.
                coefficients[i] = value / rRow[i]
                i--
            }
        }

        // Fills an autofill ViewStructure for one layout node from its semantics. The node's own
        // properties set type and flags, and its merged descendants supply the text and disabled
        // state.
        @JvmStatic
        fun populateStructure(
            structure: ViewStructure, node: LayoutNode, id: AutofillId, packageName: String, autofill: AutofillState
        ) {
            val config = node.collapsedSemantics()
            var autofillType: Number? = 1
            var dataType: ContentDataType? = null
            var editable = false
            var toggle: ToggleState? = null
            var contentType: ContentType? = null
            var selected: Boolean? = null
            var role: Role? = null
            var password = false
            var maxLength: Number? = null
            var editableText: AnnotatedText? = null
            val props = config?.props
            if (config != null && props != null) {
                val keys = props.keyArray
                val values = props.valueArray
                val metadata = props.metadata
                // metadata is a packed hash-table control array with 8 one-byte slots per long;
                // the final word is a sentinel, so the last real group is size - 2.
                val last = metadata.size - 2
                if (last >= 0) {
                    var group = 0
                    while (true) {
                        var word = metadata[group]
                        // Skip groups whose slots are all empty or deleted
                        if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // Every group is full width (8 slots) except the last, where this
                            // works out to 7. The trailing partial group is read once and the scan
                            // then stops.
                            val slots = 8 - ((group - last).inv() ushr 31)
                            for (slot in 0 until slots) {
                                // A control byte below 128 marks a slot that holds a live key;
                                // empty and deleted slots have the high bit set.
                                if ((word and 0xffL) < 128L) {
                                    // Slot index = group * 8 + slot, for example group 2, slot 3
                                    // gives entry 19 in keys and values.
                                    val index = (group shl 3) + slot
                                    val key = keys[index] as SemanticsKey
                                    val value = values[index]
                                    if (key == SemanticsProps.contentDataType) {
                                        dataType = value as ContentDataType
                                    } else if (key == SemanticsProps.contentDescription) {
                                        val description = (value as List<*>).firstOrNull() as String?
                                        if (description != null) {
                                            structure.setContentDescription(description)
                                        }
                                    } else if (key == SemanticsProps.contentType) {
                                        contentType = value as ContentType
                                    } else if (key == SemanticsProps.editableText) {
                                        editableText = value as AnnotatedText
                                    } else if (key == SemanticsProps.focused) {
                                        structure.setFocused(value as Boolean)
                                    } else if (key == SemanticsProps.maxTextLength) {
                                        maxLength = value as Int
                                    } else if (key == SemanticsProps.password) {
                                        password = true
                                    } else if (key == SemanticsProps.role) {
                                        role = value as Role
                                    } else if (key == SemanticsProps.selected) {
                                        selected = value as Boolean
                                    } else if (key == SemanticsProps.toggleableState) {
                                        toggle = value as ToggleState
                                    } else if (key == SemanticsActions.onClick) {
                                        structure.setClickable(true)
                                    } else if (key == SemanticsActions.onLongClick) {
                                        structure.setLongClickable(true)
                                    } else if (key == SemanticsActions.requestFocus) {
                                        structure.setFocusable(true)
                                    } else if (key == SemanticsActions.setText) {
                                        editable = true
                                    }
                                }
                                // Shift to the next slot's control byte in the same word.
                                word = word shr 8
                            }
                            if (slots != 8) {
                                break
                            }
                        }
                        if (group == last) {
                            break
                        }
                        group++
                    }
                }
            }
            // Only configs that merge descendants and do not clear them collect child semantics,
            // so text shown inside a merged button is reported on that button.
            var merged: SemanticsConfig? = node.collapsedSemantics()
            if (merged != null && merged.mergeDescendants && !merged.clearing) {
                merged = merged.copy()
                // Depth-first walk over a copy. A child that merges its own descendants is a
                // separate autofill node and is skipped entirely, together with its subtree.
                val stack = ObjectList((node.children() as VectorList).vector.count)
                stack.addAll(node.children())
                while (true) {
                    var top = stack.size
                    if (top == 0) {
                        break
                    }
                    top--
                    val child = stack.removeAt(top) as LayoutNode
                    val childConfig = child.collapsedSemantics()
                    if (childConfig == null) {
                        stack.addAll(child.children())
                    } else if (!childConfig.mergeDescendants) {
                        merged.mergeChild(childConfig)
                        // A clearing child still adds its own config but hides its subtree.
                        if (!childConfig.clearing) {
                            stack.addAll(child.children())
                        }
                    }
                }
            }
            var texts: List<*>? = null
            val mergedProps = merged?.props
            if (merged != null && mergedProps != null) {
                val keys = mergedProps.keyArray
                val values = mergedProps.valueArray
                val metadata = mergedProps.metadata
                val last = metadata.size - 2
                if (last >= 0) {
                    var group = 0
                    while (true) {
                        var word = metadata[group]
                        if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val slots = 8 - ((group - last).inv() ushr 31)
                            for (slot in 0 until slots) {
                                if ((word and 0xffL) < 128L) {
                                    val index = (group shl 3) + slot
                                    val key = keys[index] as SemanticsKey
                                    val value = values[index]
                                    if (key == SemanticsProps.disabled) {
                                        structure.setEnabled(false)
                                    } else if (key == SemanticsProps.text) {
                                        texts = value as List<*>
                                    }
                                }
                                word = word shr 8
                            }
                            if (slots != 8) {
                                break
                            }
                        }
                        if (group == last) {
                            break
                        }
                        group++
                    }
                }
            }
            var semanticsId: Int? = node.semanticsId
            // A node with no parent info is reported with virtual id -1 instead of its semantics
            // id.
            if (node.parentInfo() == null) {
                semanticsId = null
            }
            val virtualId = semanticsId ?: -1
            structure.setAutofillId(id, virtualId)
            structure.setId(virtualId, packageName, null, null)
            // Nodes that are not editable and carry no content data type only get an autofill type
            // when they are toggleable (2); otherwise no type is set. The initial 1 stays only for
            // text or data nodes.
            if (dataType == null && !editable) {
                autofillType = if (toggle != null) 2 else null
            }
            if (autofillType != null) {
                structure.setAutofillType(autofillType.toInt())
            }
            if (contentType != null) {
                val hints = Utils.autofillHints(contentType)
                if (hints != null) {
                    structure.setAutofillHints(hints)
                }
            }
            // Registers the structure so a later autofill value for this semantics id can be
            // applied to it.
            autofill.pending.put(node.semanticsId, StructureAction(2, structure))
            if (selected != null) {
                structure.setSelected(selected!!)
            }
            // A toggleable state takes priority over selected for the checked state; selected is
            // used only when no toggle is present.
            if (toggle != null) {
                structure.setCheckable(true)
                structure.setChecked(toggle == ToggleState.On)
            } else if (selected != null) {
                structure.setCheckable(true)
                structure.setChecked(selected!!)
            }
            // A field counts as sensitive either when it is marked as a password or when its
            // content type carries the password autofill hint.
            val passwordHint = Utils.autofillHints(ContentTypeValues.password)!!.first()
            val hints = if (contentType != null) Utils.autofillHints(contentType) else null
            val hintedPassword = hints != null && hints.indexOf(passwordHint) >= 0
            val sensitive = password || hintedPassword
            if (sensitive) {
                structure.setDataIsSensitive(true)
            }
            // A transparent outer layer reports the view as invisible (4); anything else reports
            // visible (0).
            structure.setVisibility(if (node.chain.outer.isTransparent()) 4 else 0)
            if (texts != null) {
                var joined = ""
                // Every text segment is followed by a newline, including the last one. Example:
                // ["a", "b"] becomes "a\nb\n".
                for (i in 0 until texts!!.size) {
                    joined = joined + (texts!![i] as AnnotatedText).text + "\n"
                }
                structure.setText(joined)
                structure.setClassName("android.widget.TextView")
            }
            // A leaf node with a role and no children is reported as an image, unless the editable
            // branch below overrides that class.
            if ((node.children() as VectorList).isEmpty() && role != null) {
                structure.setClassName("android.widget.ImageView")
            }
            if (editable) {
                structure.setClassName("android.widget.EditText")
                if (maxLength != null) {
                    structure.setMaxTextLength(maxLength!!.toInt())
                }
                if (editableText != null) {
                    structure.setAutofillValue(AutofillValue.forText(editableText!!.text))
                }
                if (sensitive) {
                    // 129 is text input combined with the password variation, so a sensitive field
                    // is masked.
                    structure.setInputType(129)
                }
            }
        }

        @JvmStatic
        fun queryCopy(impl: WorkDatabase_Impl, query: Query): Cursor {
            val cursor = impl.g(query)
            if (cursor is AbstractWindowedCursor) {
                val count = cursor.count
                // Copy rows into memory when the window can't hold them all
                if ((if (cursor.hasWindow()) cursor.window.numRows else count) < count) {
                    val copy = try {
                        val matrix = MatrixCursor(cursor.columnNames, cursor.count)
                        while (cursor.moveToNext()) {
                            val row = arrayOfNulls<Any>(cursor.columnCount)
                            for (i in 0 until cursor.columnCount) {
                                // Column types follow Cursor's FIELD_TYPE constants: null,
                                // integer, float, string, blob. Any other type aborts the copy.
                                when (cursor.getType(i)) {
                                    0 -> row[i] = null
                                    1 -> row[i] = cursor.getLong(i)
                                    2 -> row[i] = cursor.getDouble(i)
                                    3 -> row[i] = cursor.getString(i)
                                    4 -> row[i] = cursor.getBlob(i)
                                    else -> throw IllegalStateException()
                                }
                            }
                            matrix.addRow(row)
                        }
                        matrix
                    } finally {
                        cursor.close()
                    }
                    return copy
                }
            }
            return cursor
        }

        // Composable that registers an activity-result contract under a saved key and returns a
        // stable launcher. The registration is redone when the registry, key, contract or callback
        // changes.
        @JvmStatic
        fun rememberLauncher(contract: Contract, onResult: Function1<Any?, Unit>, p: Composer, changed: Int): ResultLauncher {
            Runtime.rememberUpdated(contract, p)
            // The callback is read through updated state, so a new lambda on recomposition is used
            // without re-registering.
            val currentOnResult = Runtime.rememberUpdated(onResult, p)
            // The key is kept across process recreation through saved state, so a result that
            // arrives after a restart reaches the same registration.
            val key = rememberSaved(arrayOf(), null, Keys.generator, p, 3072, 6) as String
            var owner = p.consume(RegistryOwners.local) as RegistryOwner?
            if (owner == null) {
                p.startReplaceGroup(1006590171)
                var context: Context? = p.consume(LocalContext) as Context
                // Falls back to unwrapping ContextWrapper layers until one of them is a
                // RegistryOwner; reaching a non-wrapper context yields null.
                while (true) {
                    if (context is ContextWrapper) {
                        if (context !is RegistryOwner) {
                            context = context.baseContext
                            continue
                        }
                    } else {
                        context = null
                    }
                    owner = context as RegistryOwner?
                    break
                }
            } else {
                p.startReplaceGroup(1006589303)
            }
            p.endGroup(false)
            // A missing owner is a hard error because the launcher has nowhere to register.
            if (owner == null) {
                throw IllegalStateException("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner")
            }
            val registry = owner.registry()
            var o = p.rememberedValue()
            val empty = ComposerKeys.empty
            if (o === empty) {
                o = LauncherHolder()
                p.updateRememberedValue(o)
            }
            val holder = o as LauncherHolder
            var o1 = p.rememberedValue()
            if (o1 === empty) {
                o1 = ResultLauncher(holder)
                p.updateRememberedValue(o1)
            }
            val launcher = o1 as ResultLauncher
            val registerInvalid = p.changedInstance(holder) or p.changedInstance(registry) or p.changed(key) or
                p.changedInstance(contract) or p.changed(currentOnResult)
            var o2 = p.rememberedValue()
            if (registerInvalid || o2 === empty) {
                o2 = RegisterEffect(holder, registry, key, contract, currentOnResult, 3)
                p.updateRememberedValue(o2)
            }
            val effectInvalid = p.changed(registry) or p.changed(key) or p.changed(contract)
            var o3 = p.rememberedValue()
            if (effectInvalid || o3 === empty) {
                o3 = DisposableEffectImpl(o2 as Function1<Any?, Any?>)
                p.updateRememberedValue(o3)
            }
            return launcher
        }

        // Saveable remember: it restores a value from the registry on first composition, or else
        // uses init(). It re-registers the value through a side effect whenever holder, saver,
        // registry, key, value or inputs change.
        @JvmStatic
        fun rememberSaved(
            inputs: Array<Any?>, saver: Saver?, init: Function0<Any?>, p: Composer, changed: Int, defaults: Int
        ): Any? {
            // Bit 2 of defaults means no saver was passed, so the automatic saver is used.
            val actualSaver = if ((defaults and 2) != 0) Savers.auto else saver
            // The key is the composition position hash in base 36, so the same call site restores
            // the same entry after recreation.
            val key = p.keyHash.toString(36)
            val checkedSaver = actualSaver as Saver
            val registry = p.consume(RegistryLocals.local) as SaveRegistry?
            var o = p.rememberedValue()
            val empty = ComposerKeys.empty
            var value: Any? = null
            if (o === empty) {
                val restoredRaw = registry?.consumeRestored(key)
                val restored = if (registry != null && restoredRaw != null) {
                    (checkedSaver.restore as Function1<Any?, Any?>)(restoredRaw)
                } else {
                    null
                }
                val initial = restored ?: init()
                val created = SaveableHolder(checkedSaver, registry, key, initial, inputs)
                p.updateRememberedValue(created)
                o = created
            }
            val holder = o as SaveableHolder
            // Changed inputs drop the held value and run init() again, which resets the state when
            // its keys differ.
            if (inputs.contentEquals(holder.inputs)) {
                value = holder.value
            }
            if (value == null) {
                value = init()
            }
            val invalid = p.changedInstance(holder) or p.changedInstance(checkedSaver) or p.changedInstance(registry) or
                p.changed(key) or p.changedInstance(value) or p.changedInstance(inputs)
            var update = p.rememberedValue()
            if (invalid || update === empty) {
                update = SaveableUpdate(holder, checkedSaver, registry, key, value, inputs)
                p.updateRememberedValue(update)
            }
            Runtime.sideEffect(update as Function0<Unit>, p)
            return value
        }

        // Shrinks both packed floats by amount, clamping each at 0. Example: (5, 2) shrunk by 3
        // becomes (2, 0).
        @JvmStatic
        fun shrink(packed: Long, amount: Float): Long {
            val x = Math.max(0.0f, Float.fromBits((packed shr 32).toInt()) - amount)
            val y = Math.max(0.0f, Float.fromBits((packed and 0xffffffffL).toInt()) - amount)
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        }

        // Builds a packed duration. Units up to seconds always fit as nanoseconds, stored shifted
        // left with the low bit 0.
        @JvmStatic
        fun durationOf(value: Int, unit: DurationUnit): Long {
            if (unit.compareTo(DurationUnit.SECONDS) <= 0) {
                return Contract.convertUnit(value.toLong(), unit, DurationUnit.NANOSECONDS) shl 1
            }
            return durationOfLong(value.toLong(), unit)
        }

        @JvmStatic
        fun durationOfLong(value: Long, unit: DurationUnit): Long {
            val nanos = DurationUnit.NANOSECONDS
            // Computes the largest value in this unit that still fits the nanosecond range, so the
            // range test below needs no overflow checks.
            val max = Contract.convertUnit(4611686018426999999L, nanos, unit)
            if (-max <= value && value <= max) {
                return Contract.convertUnit(value, unit, nanos) shl 1
            }
            return millisDuration(Ranges.clampMillis(Contract.convertUnitOverflow(value, unit, DurationUnit.MILLISECONDS)))
        }


    // FileProvider.getUriForFile as R8 inlined it into shareFile (its path strategy is private).
    fun shareFileUri(activity: MainActivity, file: File): Uri {
            val strategy = FileProvider.c(activity, activity.packageName + ".files") as PathStrategy
            val canonicalPath = try {
                file.canonicalPath
            } catch (e: IOException) {
                // An unresolvable path is rejected rather than shared, since the root match below
                // relies on the canonical form.
                throw IllegalArgumentException("Failed to resolve canonical path for $file")
            }
            var best: Map.Entry<Any?, Any?>? = null
            for (entry in (strategy.roots as Map<Any?, Any?>).entries) {
                val path = (entry.value as File).path
                if (PathStrategy.belongsToRoot(canonicalPath, path) &&
                    (best == null || path.length > (best.value as File).path.length)
                ) {
                    best = entry
                }
            }
            if (best == null) {
                throw IllegalArgumentException("Failed to find configured root that contains $canonicalPath")
            }
            val rootPath = (best.value as File).path
            val relative = if (rootPath.endsWith("/")) canonicalPath.substring(rootPath.length)
            else canonicalPath.substring(rootPath.length + 1)
            // The root name is fully encoded while the relative part keeps "/" so its directory
            // structure survives in the URI.
            val encoded = Uri.encode(best.key as String) + "/" + Uri.encode(relative, "/")
            val uri = Uri.Builder().scheme("content").authority(strategy.authority).encodedPath(encoded).build()
        return uri
    }
}
