package app.callfilter

import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.database.Cursor
import android.os.Build
import android.util.Base64
import android.util.TypedValue
import android.util.Xml
import android.view.Window
import androidx.compose.ui.graphics.a_2
import androidx.glance.appwidget.protobuf.InvalidProtocolBufferException
import appstate.AppStateRef
import autofill.AutofillType
import autofill.HintsContentType
import bounds.SizedNode
import errors.Errors
import fontrequest.FontQuery
import fonts.FamilyEntry
import fonts.FontFileEntry
import fonts.FontFilesEntry
import fonts.ProviderEntry
import futures.Frame
import futures.FrameRoot
import futures.HeadEntry
import geometry.RoundedRect
import jobs.Node
import jobs.NodeRoot
import jobs.TailEntry
import jobstate.FailedState
import jobstate.JobStates
import layout.LayoutNodes
import migration.MigrationApi
import migration.MigrationBlock
import modifier.EmptyModifier
import modifier.ModifierChain
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import scope.ScopedCoroutine
import scroll.ScrollAxis
import shapes.ClipShape
import styleables.FontStyleables
import support.DataStoreFiles
import unit.ConstraintBits
import windowcompat.DecorFitsApi
import java.io.File
import java.io.IOException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// Library internals R8 merged into CallFilterUtils; nothing in the program calls them (left out of the build).
abstract class CallFilterInternals {

    companion object {


        @JvmStatic
        fun checkNotNull(value: Any?, message: String) {
            if (value == null) throw NullPointerException(message)
        }

        @JvmStatic
        fun checkIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) throw IndexOutOfBoundsException("index: $index, size: $size")
        }

        @JvmStatic
        fun checkIndexInclusive(index: Int, size: Int) {
            // Unlike checkIndex, index == size is accepted, as for an insertion point.
            if (index < 0 || index > size) throw IndexOutOfBoundsException("index: $index, size: $size")
        }

        @JvmStatic
        fun checkRange(fromIndex: Int, toIndex: Int, size: Int) {
            // fromIndex equal to toIndex is allowed and means an empty range.
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
        }

        @JvmStatic
        fun areEqual(a: Long, b: Long): Boolean = a == b

        @JvmStatic
        fun runSuspending(
            coroutine: ScopedCoroutine,
            receiver: ScopedCoroutine,
            block: Function2<ScopedCoroutine, ScopedCoroutine, Any?>,
        ): Any? {
            // A throwing block is turned into a FailedState, so its exception goes through
            // completion like any other result and is rethrown below.
            val result = try {
                block.invoke(receiver, coroutine)
            } catch (e: Throwable) {
                FailedState(e, false)
            }
            // A suspended block has not produced a result yet, so completion must not run.
            if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            // The result is applied to the coroutine once. WAITING_CHILDREN means children are
            // still running, so the caller is told to suspend.
            val state = coroutine.completeOnce(result)
            if (state === JobStates.WAITING_CHILDREN) return COROUTINE_SUSPENDED
            if (state is FailedState) throw state.cause
            return JobStates.unbox(state)
        }

        @JvmStatic
        fun checkScrollConstraints(
            constraints: Long,
            orientation: ScrollAxis,
        ) {
            if (orientation == ScrollAxis.Vertical) {
                // Int.MAX_VALUE marks an unbounded maximum in Compose constraints. A scroll
                // container needs a finite bound along its scroll axis.
                if (ConstraintBits
                        .maxHeight(constraints) == Int.MAX_VALUE
                ) {
                    Errors.throwIllegalState(
                        "Vertically scrollable component was measured with an infinity maximum height " +
                            "constraints, which is disallowed. One of the common reasons is nesting layouts " +
                            "like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a " +
                            "header before the list of items please add a header as a separate item() before " +
                            "the main items() inside the LazyColumn scope. There could be other reasons for " +
                            "this to happen: your ComposeView was added into a LinearLayout with some weight, " +
                            "you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. " +
                            "Please try to remove the source of infinite constraints in the hierarchy above " +
                            "the scrolling container.",
                    )
                }
            } else {
                if (ConstraintBits
                        .maxWidth(constraints) == Int.MAX_VALUE
                ) {
                    Errors.throwIllegalState(
                        "Horizontally scrollable component was measured with an infinity maximum width " +
                            "constraints, which is disallowed. One of the common reasons is nesting layouts " +
                            "like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header " +
                            "before the list of items please add a header as a separate item() before the main " +
                            "items() inside the LazyRow scope. There could be other reasons for this to happen: " +
                            "your ComposeView was added into a LinearLayout with some weight, you applied " +
                            "Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to " +
                            "remove the source of infinite constraints in the hierarchy above the scrolling container.",
                    )
                }
            }
        }

        // True when all four corners share one radius whose x and y halves are equal.
        @JvmStatic
        fun isUniform(rad: RoundedRect): Boolean {
            val r = rad.topLeftRadius
            // The radius packs x in the high 32 bits and y in the low 32 bits. The comparison is
            // on raw bits, so 0.0 and -0.0 count as different.
            return r ushr 32 == (0xffffffffL and r) &&
                r == rad.topRightRadius && r == rad.bottomRightRadius && r == rad.bottomLeftRadius
        }

        @JvmStatic
        fun setLightStatusBar(
            window: Window,
            light: Boolean,
        ) {
            // API 35 and API 30 each use their own path. Older versions toggle the legacy
            // visibility flags directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                DecorFitsApi.applyApi35(window, light)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                DecorFitsApi.applyApi30(window, light)
            } else {
                val view = window.decorView
                // 0x700: layout-stable, layout-hide-navigation and layout-fullscreen flags.
                @Suppress("DEPRECATION")
                val flags = view.systemUiVisibility
                @Suppress("DEPRECATION")
                view.systemUiVisibility =
                    if (light) {
                        flags and 0x700.inv()
                    } else {
                        flags or 0x700
                    }
            }
        }

        @JvmStatic
        fun isPointInBounds(
            target: SizedNode,
            point: Long,
        ): Boolean {
            // A detached node, or one whose outer coordinator tail is detached, never contains the
            // point.
            if (target.node.isAttached) {
                val coordinator = LayoutNodes.requireLayoutNode(target).nodes.outerCoordinator
                if (coordinator.tail.isAttached) {
                    val position = coordinator.toWindow(0L)
                    // The window position packs float x high and float y low, while size packs
                    // integer width high and integer height low. Edges are inclusive. For example,
                    // at (10, 20) with size 100×50, x must lie in 10..110 and y in 20..70.
                    val left = Float.fromBits((position shr 32).toInt())
                    val top = Float.fromBits((position and 0xffffffffL).toInt())
                    val size = target.size
                    val bottom = (size and 0xffffffffL).toInt() + top
                    val x = Float.fromBits((point shr 32).toInt())
                    if (left <= x && x <= (size shr 32).toInt() + left) {
                        val y = Float.fromBits((point and 0xffffffffL).toInt())
                        if (top <= y && y <= bottom) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun getDataStoreFile(
            context: Context,
            datastoreName: String,
        ): File = DataStoreFiles.dataStoreFile(context, "$datastoreName.preferences_pb")

        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun parseFontFamily(parser: XmlResourceParser, resources: Resources): FamilyEntry? {
            var type: Int
            do {
                type = parser.next()
            } while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT)
            if (type != XmlPullParser.START_TAG) {
                throw XmlPullParserException("No start tag found")
            }
            // This throws unless the first tag is font-family.
            parser.require(XmlPullParser.START_TAG, null, "font-family")
            if (parser.name == "font-family") {
                // The indices below refer to positions in FontStyleables.fontFamily. The array is
                // recycled before any child parsing.
                val array = resources.obtainAttributes(Xml.asAttributeSet(parser), FontStyleables.fontFamily)
                val authority = array.getString(0)
                val packageName = array.getString(5)
                val query = array.getString(6)
                val fallbackQuery = array.getString(2)
                val certificatesId = array.getResourceId(1, 0)
                // When the attributes are absent, the strategy defaults to 1 and the timeout to
                // 500.
                val strategy = array.getInteger(3, 1)
                val timeout = array.getInteger(4, 500)
                val systemFamilyName = array.getString(7)
                array.recycle()
                // A provider-backed family: skip its children and build the font query.
                if (authority != null && packageName != null && query != null) {
                    while (parser.next() != XmlPullParser.END_TAG) {
                        skipTag(parser)
                    }
                    val certificates = readCertificates(resources, certificatesId)
                    val fallback = if (fallbackQuery != null) FontQuery(authority, packageName, fallbackQuery, certificates) else null
                    return ProviderEntry(FontQuery(authority, packageName, query, certificates), fallback, strategy, timeout, systemFamilyName)
                }
                val fonts = ArrayList<FontFileEntry>()
                while (parser.next() != XmlPullParser.END_TAG) {
                    if (parser.eventType != XmlPullParser.START_TAG) {
                        continue
                    }
                    if (parser.name == "font") {
                        val fontArray = resources.obtainAttributes(Xml.asAttributeSet(parser), FontStyleables.fontFamilyFont)
                        // Each font attribute prefers its first index and falls back to the second
                        // when that one has no value.
                        val weightIndex = if (fontArray.hasValue(8)) 8 else 1
                        // Weight defaults to 400. Italic only when the stored value is exactly 1.
                        val weight = fontArray.getInt(weightIndex, 400)
                        val italic = 1 == fontArray.getInt(if (fontArray.hasValue(6)) 6 else 2, 0)
                        val ttcIndexIndex = if (fontArray.hasValue(9)) 9 else 3
                        val variationSettings = fontArray.getString(if (fontArray.hasValue(7)) 7 else 4)
                        val ttcIndex = fontArray.getInt(ttcIndexIndex, 0)
                        val fontIndex = if (fontArray.hasValue(5)) 5 else 0
                        val resourceId = fontArray.getResourceId(fontIndex, 0)
                        val fileName = fontArray.getString(fontIndex)
                        fontArray.recycle()
                        while (parser.next() != XmlPullParser.END_TAG) {
                            skipTag(parser)
                        }
                        fonts.add(FontFileEntry(weight, ttcIndex, resourceId, fileName, variationSettings, italic))
                        continue
                    }
                    skipTag(parser)
                }
                // A family with no usable font children yields null rather than an empty entry.
                if (fonts.isEmpty()) {
                    return null
                }
                return FontFilesEntry(fonts.toTypedArray())
            }
            skipTag(parser)
            return null
        }

        // Reads certificate sets: either an array of string-array references or a single string array.
        @JvmStatic
        fun readCertificates(resources: Resources, resourceId: Int): List<List<ByteArray>> {
            // A resource id of 0 means no certificates were given.
            if (resourceId == 0) {
                return emptyList()
            }
            val array = resources.obtainTypedArray(resourceId)
            try {
                if (array.length() == 0) {
                    return emptyList()
                }
                val result = ArrayList<List<ByteArray>>()
                // The type of the first item decides the layout. References mean each item is a
                // separate string-array set, and set ids of 0 are skipped. Otherwise the resource
                // itself is one set.
                if (array.getType(0) == TypedValue.TYPE_REFERENCE) {
                    for (i in 0 until array.length()) {
                        val setId = array.getResourceId(i, 0)
                        if (setId != 0) {
                            val certificates = ArrayList<ByteArray>()
                            for (s in resources.getStringArray(setId)) {
                                // Flag 0 is Base64.DEFAULT.
                                certificates.add(Base64.decode(s, 0))
                            }
                            result.add(certificates)
                        }
                    }
                } else {
                    val certificates = ArrayList<ByteArray>()
                    for (s in resources.getStringArray(resourceId)) {
                        certificates.add(Base64.decode(s, 0))
                    }
                    result.add(certificates)
                }
                return result
            } finally {
                // Recycled in finally, so the early empty return also releases the array.
                array.recycle()
            }
        }

        // Skips the current element including all nested children.
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun skipTag(parser: XmlResourceParser) {
            // The parser must be on a START_TAG, which is depth 1. It returns once the matching
            // END_TAG is consumed.
            var depth = 1
            while (depth > 0) {
                when (parser.next()) {
                    XmlPullParser.START_TAG -> depth++
                    XmlPullParser.END_TAG -> depth--
                }
            }
        }

        @JvmStatic
        fun cornerRadiusToString(packed: Long): String {
            val xBits = (packed shr 32).toInt()
            val x = Float.fromBits(xBits)
            val yBits = (packed and 0xffffffffL).toInt()
            // Float equality is used, so a NaN half always prints as elliptical.
            if (x == Float.fromBits(yBits)) {
                return "CornerRadius.circular(" + SupportUtils.formatFloat(Float.fromBits(xBits)) + ")"
            }
            return "CornerRadius.elliptical(" + SupportUtils.formatFloat(Float.fromBits(xBits)) + ", " +
                SupportUtils.formatFloat(Float.fromBits(yBits)) + ")"
        }

        @JvmStatic
        fun contentTypeOf(hint: String): HintsContentType = HintsContentType(setOf(hint))

        // Packs the value into the high 32 bits with a zero low half.
        @JvmStatic
        fun packHigh(value: Int): Long = (value.toLong() shl 32) or (0L and 0xffffffffL)

        @JvmStatic
        fun roundedRect(left: Float, top: Float, right: Float, bottom: Float, radius: Long): RoundedRect {
            val x = Float.fromBits((radius shr 32).toInt())
            val y = Float.fromBits((radius and 0xffffffffL).toInt())
            // The same packed radius goes to all four corners, so the result passes isUniform
            // whenever the x and y bits match.
            val packed = (x.toRawBits().toLong() shl 32) or (0xffffffffL and y.toRawBits().toLong())
            return RoundedRect(left, top, right, bottom, packed, packed, packed, packed)
        }

        // Runs the migration block, then every registered clean-up; clean-up failures are combined.
        @JvmStatic
        suspend fun runMigrations(migrations: List<*>, api: MigrationApi) {
            // The migration block registers its clean-ups into this list during update, so the
            // list is only filled after update returns.
            val cleanUps = ArrayList<suspend () -> Unit>()
            api.update(MigrationBlock(migrations, cleanUps, null))
            var failure: Throwable? = null
            // Every clean-up runs even if an earlier one throws. The first failure is rethrown
            // with the later ones attached as suppressed.
            for (cleanUp in cleanUps) {
                try {
                    cleanUp()
                } catch (e: Throwable) {
                    if (failure == null) {
                        failure = e
                    } else {
                        failure.addSuppressed(e)
                    }
                }
            }
            if (failure != null) {
                throw failure
            }
        }

        @JvmStatic
        fun clipTo(shape: ClipShape): ModifierChain = a_2.b(EmptyModifier, 0.0f, shape, 124927)

        // Fast cube root: bit-level estimate refined by two Newton steps.
        @JvmStatic
        fun cubeRoot(value: Float): Float {
            // The initial estimate comes from the float bits. Each refinement is a Newton step x -
            // (x - v/x²)/3, which equals (2x + v/x²)/3. For example, a value of 8 converges toward
            // 2.
            val estimate = Float.fromBits(((value.toRawBits().toLong() and 0x1ffffffffL) / 3).toInt() + 709952852)
            val refined = estimate - (estimate - value / (estimate * estimate)) * 0.33333334f
            return refined - (refined - value / (refined * refined)) * 0.33333334f
        }

        // Falls back to the backtick-quoted column name.
        @JvmStatic
        fun getColumnIndex(cursor: Cursor, name: String): Int {
            val index = cursor.getColumnIndex(name)
            if (index >= 0) {
                return index
            }
            // Throws IllegalArgumentException when neither the plain nor the backtick-quoted name
            // exists.
            return cursor.getColumnIndexOrThrow("`$name`")
        }

        @JvmStatic
        fun toHintArray(type: AutofillType): Array<String> = (type as HintsContentType).hints.toTypedArray()

        @JvmStatic
        fun getAppState(): AppStateRef? = MainActivity.appState
    }

    abstract fun copyNode(from: Node, to: Node)

    abstract fun copyFrame(from: Frame, to: Frame)

    abstract fun casNode(root: NodeRoot, from: Node, to: Node): Boolean

    abstract fun casValue(root: FrameRoot, from: Any?, to: Any?): Boolean

    abstract fun casHead(root: FrameRoot, from: HeadEntry, to: HeadEntry): Boolean

    abstract fun flush()

    abstract fun casTail(root: NodeRoot, from: TailEntry, to: TailEntry): Boolean

    abstract fun setFrameOwner(frame: Frame, owner: Thread?)

    abstract fun encodeText(src: String, dst: ByteArray, offset: Int, length: Int): Int

    abstract fun setNodeOwner(node: Node, owner: Thread?)

    abstract fun writeBytes(bytes: ByteArray, offset: Int, length: Int)

    abstract fun casNodeValue(root: NodeRoot, from: Any?, to: Any?): Boolean

    abstract fun casFrame(root: FrameRoot, from: Frame, to: Frame): Boolean

    @Throws(InvalidProtocolBufferException::class)
    abstract fun decodeText(bytes: ByteArray, offset: Int, length: Int): String
}
