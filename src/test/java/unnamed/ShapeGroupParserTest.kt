/*
 * Feeds Lottie shape JSON to ShapeGroupParser.parse and checks the ShapePath: name, hidden flag
 * and keyframes. parse opens the outer object first, so the parser starts inside it. shape builds
 * a three-vertex path with zero tangents, closed or open, whose size scales the vertices.
 */
package unnamed

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.model.content.ShapePath
import com.airbnb.lottie.parser.moshi.JsonReader
import com.airbnb.lottie.utils.Utils
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShapeGroupParserTest {

    private fun shape(closed: Boolean, size: Int) =
        """{"c":$closed,"v":[[0,0],[$size,0],[$size,$size]],"i":[[0,0],[0,0],[0,0]],"o":[[0,0],[0,0],[0,0]]}"""

    private fun parse(json: String): ShapePath {
        val reader = JsonReader.of(Buffer().writeUtf8(json))
        reader.beginObject()
        return ShapeGroupParser.parse(reader, LottieComposition())
    }

    @Test
    fun readsAnAnimatedAndAStaticShapeObject() {
        val animated = parse("""{"nm":"Path 1","ind":2,"x":5,"hd":true,"ks":{"a":1,"k":[
            {"t":0,"s":[${shape(true, 10)}],"o":{"x":[0.5],"y":[0]},"i":{"x":1,"y":1}},
            {"t":30,"s":[${shape(false, 20)}],"h":1},
            {"t":60}]}}""")
        assertEquals("Path 1", animated.name)
        assertTrue(animated.isHidden)
        // The bare {"t":60} only ends the keyframe before it, so three entries give two keyframes.
        val (first, second) = animated.shapePath.keyframes.also { assertEquals(2, it.size) }
        assertEquals(30f, first.endFrame)
        // A keyframe's end value is the next keyframe's start value.
        assertSame(second.startValue, first.endValue)
        assertTrue(first.startValue!!.isClosed)
        // Curve 0 ends at the second vertex, (10, 0), scaled by the screen density.
        assertEquals(10 * Utils.dpScale(), first.startValue!!.curves[0].vertex.x)
        // Out tangent (0.5, 0) and in tangent (1, 1) ease in, so halfway in time the value is
        // below 0.4.
        assertTrue(first.interpolator!!.getInterpolation(0.5f) < 0.4f)
        assertEquals(60f, second.endFrame)
        // "h":1 holds the value, so the second keyframe ends where it starts.
        assertSame(second.startValue, second.endValue)

        val still = parse("""{"nm":"Path 2","ks":{"a":0,"k":${shape(false, 5)}}}""")
        val only = still.shapePath.keyframes.single()
        assertTrue(only.isStatic)
        // A non-animated shape gives a single static keyframe; curve 1 ends at (5, 5), scaled.
        assertEquals(5 * Utils.dpScale(), only.startValue!!.curves[1].vertex.y)
    }
}
