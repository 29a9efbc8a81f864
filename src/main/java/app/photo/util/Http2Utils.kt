package app.photo.util

import com.google.android.gms.internal.play_billing.zzck
import java.util.Locale

object Http2Utils {

    /**
     * Only codes 1 to 4 pass through unchanged; any other value, including zero and negatives,
     * throws NullPointerException rather than returning a default.
     */
    fun normalizeCode(code: Int): Int {
        return when (code) {
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            else -> throw NullPointerException()
        }
    }

    /**
     * Names follow the HTTP/2 error code list shifted up by one, so 1 is NO_ERROR; zero, negatives
     * and values above 14 give the literal text "null", not a null reference.
     */
    fun errorCodeName(code: Int): String = when (code) {
        1 -> "NO_ERROR"
        2 -> "PROTOCOL_ERROR"
        3 -> "INTERNAL_ERROR"
        4 -> "FLOW_CONTROL_ERROR"
        5 -> "SETTINGS_TIMEOUT"
        6 -> "STREAM_CLOSED"
        7 -> "FRAME_SIZE_ERROR"
        8 -> "REFUSED_STREAM"
        9 -> "CANCEL"
        10 -> "COMPRESSION_ERROR"
        11 -> "CONNECT_ERROR"
        12 -> "ENHANCE_YOUR_CALM"
        13 -> "INADEQUATE_SECURITY"
        14 -> "HTTP_1_1_REQUIRED"
        else -> "null"
    }
    /**
     * 返回 targetMax - (value - originMin) * scale。
     */
    fun computeOffset(
        value: Float,
        originMin: Float,
        scale: Float,
        targetMax: Float
    ): Float {
        // Maps value into a reversed range measured from targetMax; for example value 5, originMin
        // 2, scale 10, targetMax 100 gives 100 - 3 * 10 = 70.
        return targetMax - (value - originMin) * scale
    }

    /**
     * 返回 zzck.zzw(hash1) 与另外两个整数之和。
     *
     * @param hash1 交给 zzck.zzw 计算的整数。
     * @param hash2 第二个加数。
     * @param base 第三个加数。
     * @return 三者之和。
     */
    fun combineHash(hash1: Int, hash2: Int, base: Int): Int {
        // Integer addition wraps silently on overflow, so a large sum can come back negative.
        return zzck.zzw(hash1) + hash2 + base
    }

    /**
     * 将整数和字符串拼接的方法。
     */
    fun appendInt(base: String, i: Int): String {
        val builder = StringBuilder(base)
        // The number is appended in decimal form; appendInt("id", 42) gives "id42".
        builder.append(i)
        return builder.toString()
    }

    /**
     * 将一个整数、一个字符串和一个整数拼接到给定的基础字符串后面。
     *
     * @param baseParam 初始的基础字符串参数。
     * @param intBefore 添加在字符串之前的整数。
     * @param strParam 要添加的字符串参数。
     * @param intAfter 添加在字符串之后的整数。
     * @return 最终的拼接字符串。
     */
    fun concatIntsAndStrings(
        baseParam: String,
        intBefore: Int,
        strParam: String,
        intAfter: Int
    ): String {
        // No separators are inserted; ("a", 1, "-", 2) gives "a1-2".
        return StringBuilder(baseParam)
            .append(intBefore)
            .append(strParam)
            .append(intAfter)
            .toString()
    }

    /**
     * 将三个字符串拼接。
     *
     * @param part1 第一个字符串参数。
     * @param part2 第二个字符串参数。
     * @param part3 第三个字符串参数。
     * @return 拼接后的字符串。
     */
    fun concatThree(
        part1: String,
        part2: String,
        part3: String
    ): String {
        val builder = StringBuilder()
        // 将传入的三个字符串依次添加到构建器中
        builder.append(part1)
        builder.append(part2)
        builder.append(part3)
        // 返回拼接后的字符串
        return builder.toString()
    }

    /**
     * 将四个字符串拼接在一起
     *
     * @param part1 第一个字符串参数。
     * @param part2 第二个字符串参数。
     * @param part3 第三个字符串参数。
     * @param part4 第四个字符串参数。
     * @return 拼接后的字符串。
     */
    fun concatFour(
        part1: String,
        part2: String,
        part3: String,
        part4: String
    ): String {
        return "$part1$part2$part3$part4"
    }

    /**
     * 按 extraAssignment 指定的 Locale 将 targetString 转为小写。
     */
    fun toLowerCaseWithLocale(
        param: Locale,
        paramName: String,
        targetString: String,       // 要转为小写的字符串
        extraAssignment: Locale,    // 转换使用的 Locale
        methodName: String
    ) : String {
        // Only extraAssignment affects the result; param, paramName and methodName are accepted
        // but never read.
        return targetString.lowercase(extraAssignment)
    }


   /**
     * 将多个字符串和数字添加到 StringBuilder 中
     *
     * @param builder StringBuilder 对象
     * @param intParam1 第一个整数
     * @param strParam1 第一个字符串
     * @param intParam2 第二个整数
     * @param strParam2 第二个字符串
     */
    fun appendAll(
        builder: StringBuilder,
        intParam1: Int,
        strParam1: String,
        intParam2: Int,
        strParam2: String
    ) {
        // Values are written in argument order with no separators, and the caller's builder is
        // modified in place.
        builder.append(intParam1)
        builder.append(strParam1)
        builder.append(intParam2)
        builder.append(strParam2)
    }

    /**
     * 将三个字符串按顺序拼接。
     *
     * @param a 第一个字符串
     * @param b 第二个字符串
     * @param c 第三个字符串
     * @return 拼接后的字符串
     */
    @JvmStatic
    fun joinStrings(a: String, b: String, c: String): String {
        return "$a$b$c"
    }

    /**
     * 将四个字符串分别添加到StringBuilder中。
     *
     * @param f 第一个字符串参数。
     * @param g 第二个字符串参数。
     * @param h 第三个字符串参数。
     * @param i 第四个字符串参数。
     * @return 构建好的字符串。
     */
    fun joinFourBuilder(f: String, g: String, h: String, i: String): String {
        val sb = StringBuilder()
        // 依次将四个字符串参数添加到StringBuilder中
        sb.append(f)
        sb.append(g)
        sb.append(h)
        sb.append(i)
        // 返回构建好的字符串
        return sb.toString()
    }
}
