package format

import org.junit.Assert.assertEquals
import org.junit.Test

/** Size and count text as the download buttons, dialogs and reservation counts show them. */
class NumberFormatterTest {

    @Test
    fun sizesTakeTheLargestUnitWithTwoDecimals() {
        assertEquals("0B", NumberFormatter.formatSize(0))
        assertEquals("1023B", NumberFormatter.formatSize(1023))
        assertEquals("1.00KB", NumberFormatter.formatSize(1024))
        assertEquals("1.50KB", NumberFormatter.formatSize(1536))
        assertEquals("15.30MB", NumberFormatter.formatFileSize((15.3 * 1024 * 1024).toLong()))
        assertEquals("2.00GB", NumberFormatter.formatSize(2L * 1024 * 1024 * 1024))
        assertEquals("2KB", NumberFormatter.formatSizeShort(1536))
    }

    @Test
    fun countsFromTenThousandAreIn10kUnitsCutToOneDecimal() {
        assertEquals("9999", NumberFormatter.format(9999))
        assertEquals("1万", NumberFormatter.format(10_000))
        assertEquals("1.2万", NumberFormatter.format(12_999))
        assertEquals("1.5亿", NumberFormatter.format(150_000_000))
    }
}
