/*
 * Plain JUnit tests, without Robolectric, for the helpers in package unnamed. They check GzipUtil
 * round trips, FileUtil.deleteFile on a folder tree, getProgressionLastElement against the stdlib
 * progressions, and compareValues ordering.
 */
package unnamed

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.File
import java.io.IOException

class LibraryCopiesTest {

    @get:Rule
    val tmp = TemporaryFolder()

    @Test
    fun gzipRoundTripsAndRefusesPlainInput() {
        val text = "步数兑换金币".repeat(1000).toByteArray()
        assertArrayEquals(text, GzipUtil.gzipDecompress(GzipUtil.gzipCompress(text)))
        // An empty array also round-trips; input that is not gzip throws IOException.
        assertArrayEquals(ByteArray(0), GzipUtil.gzipDecompress(GzipUtil.gzipCompress(ByteArray(0))))
        assertThrows(IOException::class.java) { GzipUtil.gzipDecompress("plain".toByteArray()) }
    }

    @Test
    fun deleteFileRemovesAFolderTreeAndReportsThisCall() {
        val root = tmp.newFolder("root")
        File(root, "a/b").mkdirs()
        File(root, "a/b/c.txt").writeText("c")
        File(root, "d.txt").writeText("d")
        assertTrue(FileUtil.deleteFile(root))
        assertFalse(root.exists())
        // A missing file gives false, while an empty folder is deleted and gives true.
        assertFalse(FileUtil.deleteFile(File(root, "missing")))
        assertTrue(FileUtil.deleteFile(tmp.newFolder("empty")))
    }

    @Test
    fun progressionLastElementAgreesWithTheStdlib() {
        val cases = listOf(
            Triple(1, 11, 3), Triple(10, 1, -4), Triple(5, 5, 2), Triple(7, 3, 2), Triple(3, 7, -2),
            Triple(-10, -1, 4), Triple(Int.MIN_VALUE, Int.MAX_VALUE, 3), Triple(Int.MAX_VALUE, Int.MIN_VALUE, -7)
        )
        for ((start, end, step) in cases) {
            assertEquals(IntProgression.fromClosedRange(start, end, step).last, getProgressionLastElement(start, end, step))
        }
        assertEquals(LongProgression.fromClosedRange(Long.MIN_VALUE, Long.MAX_VALUE, 5).last,
            getProgressionLastElement(Long.MIN_VALUE, Long.MAX_VALUE, 5L))
        // A zero step has no last element and is refused.
        assertThrows(IllegalArgumentException::class.java) { getProgressionLastElement(1, 2, 0) }
    }

    @Test
    fun compareValuesPutsNullFirst() {
        assertEquals(0, compareValues<String>(null, null))
        assertTrue(compareValues(null, "a") < 0)
        assertTrue(compareValues("a", null) > 0)
        assertTrue(compareValues("a", "b") < 0)
        assertEquals(0, compareValues(2.0, 2.0))
        // Different Comparable types cannot be compared and throw ClassCastException.
        assertThrows(ClassCastException::class.java) { compareValues<Comparable<*>>(1, "1") }
    }
}
