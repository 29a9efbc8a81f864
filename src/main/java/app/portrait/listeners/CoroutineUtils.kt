/*
 * Collects static helpers for coroutine entry points and for face-landmark geometry. The coroutine
 * members are thin delegates: the lifecycle and view-model scopes come from the androidx lifecycle
 * extensions, and launch, async, context switching and exception handling go straight to
 * kotlinx.coroutines. The landmark code works on flat x, y arrays. applyFaceEdits applies its
 * steps in a fixed order, ending with the mouth and nose helpers, so each step reads what earlier
 * ones moved. buildSmoothPathPoints chains computeSmoothControlPoints into the quadratic and cubic
 * samplers, and fillTriangleIndices writes a fixed mesh.
 */
package app.portrait.listeners

import android.graphics.Bitmap
import android.graphics.PointF
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.geometry.Position
import app.image.AppContainer
import app.math.MathHelper
import app.sydeza.EditEffect
import app.warp.WarpMath
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.io.StringWriter
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CoroutineUtils {

    @JvmField
    var instance: AppContainer? = null
    /**
     * A second unguarded static field, holding a Bitmap; no function in this object reads it.
     */
    @JvmField
    var bitmap:Bitmap?=null

    /** The owner's lifecycle-bound scope (under each name the callers use). */
    @JvmStatic
    fun lifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    /**
     * Same value under another name. androidx keeps one scope per owner lifecycle, so this,
     * lifecycleScope and lifecycleScopeOf all return the same scope for a given owner.
     */
    @JvmStatic
    fun getLifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    /**
     * Third alias. The scope it hands back is cancelled by androidx when the owner's lifecycle is
     * destroyed, so work launched here stops with that owner.
     */
    @JvmStatic
    fun lifecycleScopeOf(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    /** The view model's scope, cancelled when it is cleared. */
    @JvmStatic
    fun viewModelScope(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    /**
     * Fills index with 162 triangles as consecutive vertex triples, numbered 0 to 84. This needs
     * at least 486 slots in index and 5 floats in landmarkData; anything shorter throws
     * ArrayIndexOutOfBoundsException. Slots 0–425 hold 142 fixed triangles. Slots 426–485 hold 20
     * more that connect vertices 73–76 with 0–7 and 77–84, in one of two arrangements chosen by
     * the sign of landmarkData[4].
     */
    @JvmStatic
    fun fillTriangleIndices(index: ShortArray, landmarkData: FloatArray) {
        // Three slots per triangle; here triangle 0 is vertices 0, 77 and 84.
        index[0]  = 0;  index[1]  = 77; index[2]  = 84;
        index[3]  = 1;  index[4]  = 8;  index[5]  = 19;
        index[6]  = 1;  index[7]  = 78; index[8]  = 8;
        index[9]  = 1;  index[10] = 19; index[11] = 77;
        index[12] = 2;  index[13] = 79; index[14] = 78;
        index[15] = 3;  index[16] = 11; index[17] = 10;
        index[18] = 3;  index[19] = 10; index[20] = 79;
        index[21] = 3;  index[22] = 80; index[23] = 11;
        index[24] = 4;  index[25] = 81; index[26] = 80;
        index[27] = 5;  index[28] = 14; index[29] = 13;
        index[30] = 5;  index[31] = 13; index[32] = 81;
        index[33] = 5;  index[34] = 82; index[35] = 14;
        index[36] = 6;  index[37] = 83; index[38] = 82;
        index[39] = 7;  index[40] = 17; index[41] = 16;
        index[42] = 7;  index[43] = 16; index[44] = 83;
        index[45] = 7;  index[46] = 84; index[47] = 17;
        index[48] = 8;  index[49] = 9;  index[50] = 27;
        index[51] = 8;  index[52] = 78; index[53] = 9;
        index[54] = 8;  index[55] = 28; index[56] = 19;
        index[57] = 8;  index[58] = 27; index[59] = 28;
        index[60] = 9;  index[61] = 10; index[62] = 26;
        index[63] = 9;  index[64] = 79; index[65] = 10;
        index[66] = 9;  index[67] = 26; index[68] = 27;
        index[69] = 9;  index[70] = 78; index[71] = 79;
        index[72] = 10; index[73] = 11; index[74] = 44;
        index[75] = 10; index[76] = 29; index[77] = 26;
        index[78] = 10; index[79] = 44; index[80] = 29;
        index[81] = 11; index[82] = 12; index[83] = 52;
        index[84] = 11; index[85] = 80; index[86] = 12;
        index[87] = 11; index[88] = 70; index[89] = 44;
        index[90] = 11; index[91] = 52; index[92] = 70;
        index[93] = 12; index[94] = 13; index[95] = 59;
        index[96] = 12; index[97] = 81; index[98] = 13;
        index[99] = 12; index[100] = 58; index[101] = 52;
        index[102] = 12; index[103] = 59; index[104] = 58;
        index[105] = 12; index[106] = 80; index[107] = 81;
        index[108] = 13; index[109] = 14; index[110] = 60;
        index[111] = 13; index[112] = 60; index[113] = 59;
        index[114] = 14; index[115] = 15; index[116] = 60;
        index[117] = 14; index[118] = 82; index[119] = 15;
        index[120] = 15; index[121] = 16; index[122] = 48;
        index[123] = 15; index[124] = 83; index[125] = 16;
        index[126] = 15; index[127] = 48; index[128] = 61;
        index[129] = 15; index[130] = 61; index[131] = 60;
        index[132] = 15; index[133] = 82; index[134] = 83;
        index[135] = 16; index[136] = 17; index[137] = 32;
        index[138] = 16; index[139] = 32; index[140] = 69;
        index[141] = 16; index[142] = 69; index[143] = 48;
        index[144] = 17; index[145] = 18; index[146] = 20;
        index[147] = 17; index[148] = 84; index[149] = 18;
        index[150] = 17; index[151] = 20; index[152] = 23;
        index[153] = 17; index[154] = 23; index[155] = 32;
        index[156] = 18; index[157] = 19; index[158] = 21;
        index[159] = 18; index[160] = 77; index[161] = 19;
        index[162] = 18; index[163] = 21; index[164] = 20;
        index[165] = 18; index[166] = 84; index[167] = 77;
        index[168] = 19; index[169] = 22; index[170] = 21;
        index[171] = 19; index[172] = 28; index[173] = 22;
        index[174] = 20; index[175] = 21; index[176] = 23;
        index[177] = 21; index[178] = 24; index[179] = 23;
        index[180] = 21; index[181] = 22; index[182] = 25;
        index[183] = 21; index[184] = 25; index[185] = 24;
        index[186] = 22; index[187] = 31; index[188] = 25;
        index[189] = 22; index[190] = 28; index[191] = 31;
        index[192] = 23; index[193] = 24; index[194] = 33;
        index[195] = 23; index[196] = 33; index[197] = 32;
        index[198] = 24; index[199] = 25; index[200] = 35;
        index[201] = 24; index[202] = 34; index[203] = 33;
        index[204] = 24; index[205] = 35; index[206] = 34;
        index[207] = 25; index[208] = 31; index[209] = 62;
        index[210] = 25; index[211] = 36; index[212] = 35;
        index[213] = 25; index[214] = 62; index[215] = 36;
        index[216] = 27; index[217] = 30; index[218] = 29;
        index[219] = 26; index[220] = 29; index[221] = 27;
        index[222] = 27; index[223] = 31; index[224] = 28;
        index[225] = 27; index[226] = 30; index[227] = 31;
        index[228] = 29; index[229] = 43; index[230] = 30;
        index[231] = 29; index[232] = 44; index[233] = 43;
        index[234] = 30; index[235] = 41; index[236] = 31;
        index[237] = 30; index[238] = 42; index[239] = 41;
        index[240] = 30; index[241] = 43; index[242] = 42;
        index[243] = 31; index[244] = 41; index[245] = 40;
        index[246] = 31; index[247] = 40; index[248] = 62;
        index[249] = 32; index[250] = 33; index[251] = 39;
        index[252] = 32; index[253] = 39; index[254] = 69;
        index[255] = 33; index[256] = 34; index[257] = 38;
        index[258] = 33; index[259] = 38; index[260] = 39;
        index[261] = 34; index[262] = 35; index[263] = 38;
        index[264] = 35; index[265] = 36; index[266] = 37;
        index[267] = 35; index[268] = 37; index[269] = 38;
        index[270] = 36; index[271] = 67; index[272] = 37;
        index[273] = 36; index[274] = 62; index[275] = 67;
        index[276] = 37; index[277] = 67; index[278] = 38;
        index[279] = 38; index[280] = 39; index[281] = 69;
        index[282] = 38; index[283] = 67; index[284] = 69;
        index[285] = 40; index[286] = 41; index[287] = 47;
        index[288] = 40; index[289] = 47; index[290] = 68;
        index[291] = 40; index[292] = 68; index[293] = 62;
        index[294] = 41; index[295] = 42; index[296] = 46;
        index[297] = 41; index[298] = 46; index[299] = 47;
        index[300] = 42; index[301] = 43; index[302] = 46;
        index[303] = 43; index[304] = 44; index[305] = 45;
        index[306] = 43; index[307] = 45; index[308] = 46;
        index[309] = 44; index[310] = 70; index[311] = 45;
        index[312] = 45; index[313] = 70; index[314] = 46;
        index[315] = 46; index[316] = 68; index[317] = 47;
        index[318] = 46; index[319] = 70; index[320] = 68;
        index[321] = 48; index[322] = 49; index[323] = 53;
        index[324] = 48; index[325] = 64; index[326] = 49;
        index[327] = 48; index[328] = 53; index[329] = 57;
        index[330] = 48; index[331] = 57; index[332] = 61;
        index[333] = 48; index[334] = 69; index[335] = 64;
        index[336] = 49; index[337] = 50; index[338] = 53;
        index[339] = 49; index[340] = 64; index[341] = 50;
        index[342] = 50; index[343] = 51; index[344] = 55;
        index[345] = 50; index[346] = 66; index[347] = 51;
        index[348] = 50; index[349] = 54; index[350] = 53;
        index[351] = 50; index[352] = 55; index[353] = 54;
        index[354] = 50; index[355] = 64; index[356] = 65;
        index[357] = 50; index[358] = 65; index[359] = 66;
        index[360] = 51; index[361] = 52; index[362] = 55;
        index[363] = 51; index[364] = 66; index[365] = 52;
        index[366] = 52; index[367] = 56; index[368] = 55;
        index[369] = 52; index[370] = 58; index[371] = 56;
        index[372] = 52; index[373] = 66; index[374] = 70;
        index[375] = 53; index[376] = 54; index[377] = 57;
        index[378] = 54; index[379] = 55; index[380] = 56;
        index[381] = 54; index[382] = 56; index[383] = 57;
        index[384] = 56; index[385] = 59; index[386] = 57;
        index[387] = 56; index[388] = 58; index[389] = 59;
        index[390] = 57; index[391] = 59; index[392] = 60;
        index[393] = 57; index[394] = 60; index[395] = 61;
        index[396] = 62; index[397] = 68; index[398] = 67;
        index[399] = 64; index[400] = 71; index[401] = 65;
        index[402] = 64; index[403] = 69; index[404] = 71;
        index[405] = 65; index[406] = 72; index[407] = 66;
        index[408] = 65; index[409] = 71; index[410] = 72;
        index[411] = 66; index[412] = 72; index[413] = 70;
        index[414] = 67; index[415] = 68; index[416] = 72;
        index[417] = 67; index[418] = 71; index[419] = 69;
        index[420] = 67; index[421] = 72; index[422] = 71;
        index[423] = 68; index[424] = 70; index[425] = 72;

        // Zero counts as non-negative and takes this branch; NaN fails the comparison and takes
        // the other.
        if (landmarkData[4] >= 0) {
            index[426] = 73; index[427] = 0;  index[428] = 84;
            index[429] = 73; index[430] = 84; index[431] = 7;
            index[432] = 73; index[433] = 7;  index[434] = 83;
            index[435] = 73; index[436] = 83; index[437] = 6;
            index[438] = 73; index[439] = 74; index[440] = 0;
            index[441] = 74; index[442] = 2;  index[443] = 78;
            index[444] = 74; index[445] = 78; index[446] = 1;
            index[447] = 74; index[448] = 1;  index[449] = 77;
            index[450] = 74; index[451] = 77; index[452] = 0;
            index[453] = 74; index[454] = 75; index[455] = 2;
            index[456] = 75; index[457] = 4;  index[458] = 80;
            index[459] = 75; index[460] = 80; index[461] = 3;
            index[462] = 75; index[463] = 3;  index[464] = 79;
            index[465] = 75; index[466] = 79; index[467] = 2;
            index[468] = 75; index[469] = 76; index[470] = 4;
            index[471] = 76; index[472] = 6;  index[473] = 82;
            index[474] = 76; index[475] = 82; index[476] = 5;
            index[477] = 76; index[478] = 5;  index[479] = 81;
            index[480] = 76; index[481] = 81; index[482] = 4;
            index[483] = 76; index[484] = 73; index[485] = 6;
        } else {
            // The alternative arrangement uses the same vertices but pairs them into different
            // triangles, so the mesh shape differs, not just the vertex order.
            index[426] = 73; index[427] = 77; index[428] = 0;
            index[429] = 73; index[430] = 77; index[431] = 1;
            index[432] = 73; index[433] = 1;  index[434] = 78;
            index[435] = 73; index[436] = 78; index[437] = 2;
            index[438] = 73; index[439] = 74; index[440] = 2;
            index[441] = 74; index[442] = 79; index[443] = 2;
            index[444] = 74; index[445] = 79; index[446] = 3;
            index[447] = 74; index[448] = 80; index[449] = 3;
            index[450] = 74; index[451] = 80; index[452] = 4;
            index[453] = 74; index[454] = 75; index[455] = 4;
            index[456] = 75; index[457] = 81; index[458] = 4;
            index[459] = 75; index[460] = 81; index[461] = 5;
            index[462] = 75; index[463] = 5;  index[464] = 82;
            index[465] = 75; index[466] = 6;  index[467] = 82;
            index[468] = 75; index[469] = 76; index[470] = 6;
            index[471] = 76; index[472] = 0;  index[473] = 84;
            index[474] = 76; index[475] = 84; index[476] = 7;
            index[477] = 76; index[478] = 7;  index[479] = 83;
            index[480] = 76; index[481] = 83; index[482] = 6;
            index[483] = 76; index[484] = 73; index[485] = 0;
        }
    }

    /**
     * Appends value under the first matching rule. A non-null transform is used even when value is
     * null. Otherwise null adds the text null, a CharSequence is appended directly, a Char as a
     * single character, and anything else via toString(). For example, 7 without a transform
     * appends 7.
     */
    @JvmStatic
    fun appendValue(sb: StringBuilder, value: Any?, transform: ((Any?) -> CharSequence)?) {
        when {
            transform != null -> sb.append(transform(value))
            // Casting selects append(String), which writes null as text. An uncast null would not
            // resolve to a single overload.
            value == null -> sb.append(null as String?)
            value is CharSequence -> sb.append(value)
            value is Char -> sb.append(value)
            else -> sb.append(value.toString())
        }
    }

    /**
     * Loads the file fully into a String, decoding UTF-8. A missing file fails inside
     * FileInputStream before use begins, leaving nothing to close. Once the reader exists, use
     * closes it, and the stream beneath it, whether reading succeeds or throws. Invalid UTF-8
     * bytes become replacement characters instead of raising an error.
     */
    @JvmStatic
    fun File.readFileAsString(): String {
        return InputStreamReader(FileInputStream(this), Charsets.UTF_8).use { reader ->
            val stringWriter = StringWriter()
            // Each read may return fewer than 8192 chars before the end, so only charsRead are
            // written per pass. A return of -1 ends the loop, immediately for an empty file.
            val charArray = CharArray(8192)
            var charsRead = reader.read(charArray)
            while (charsRead >= 0) {
                stringWriter.write(charArray, 0, charsRead)
                charsRead = reader.read(charArray)
            }
            stringWriter.toString()
        }
    }

    /**
     * Clears the half-open range [fromIndex, toIndex) to null. An empty or reversed range does
     * nothing. An index outside the array throws ArrayIndexOutOfBoundsException, and slots already
     * passed stay cleared.
     */
    @JvmStatic
    fun Array<Any?>.clearRange(fromIndex: Int, toIndex: Int) {
        for (i in fromIndex until toIndex) {
            this[i] = null
        }
    }

    /**
     * Only the exact strings GET and HEAD give false. Lowercase forms, other verbs and any
     * unexpected string give true.
     */
    @JvmStatic
    fun requiresRequestBody(method: String): Boolean {
        return method != "GET" && method != "HEAD"
    }

    /** A random generator repeatable from [seed]. */
    @JvmStatic
    fun Random(seed: Long): kotlin.random.Random = kotlin.random.Random(seed)

    /**
     * Returns the line through both points as xCoord·x + yCoord·y + zCoord = 0. For example, (1,
     * 0) and (1, 4) give 4, 0 and −4, that is 4x − 4 = 0, the vertical line x = 1. Identical
     * points give three zero coefficients.
     */
    @JvmStatic
    fun lineThroughPoints(x1: Float, y1: Float, x2: Float, y2: Float): Position {
        val line = Position()
        val a = y2 - y1
        val b = -(x2 - x1)
        line.xCoord = a
        line.yCoord = b
        // zCoord = (x2 − x1)·y1 − (y2 − y1)·x1, so substituting the first point gives exactly 0.
        line.zCoord = -b * y1 - a * x1
        if (!(Math.abs(a) < 1e-6f)) {
            Math.abs(b)
        }
        return line
    }

    /**
     * Returns |xCoord·px + yCoord·py + zCoord| divided by the coefficient norm. The 1e-6 under the
     * root keeps a degenerate line from dividing by zero, so such a line yields 0. Example: the
     * line x = 1 from above and point (3, 2) give 8 / 4 = 2.
     */
    @JvmStatic
    fun distanceToLine(px: Float, py: Float, line: Position): Float {
        val norm = sqrt(line.xCoord * line.xCoord + line.yCoord * line.yCoord + 1e-6f)
        return Math.abs(line.xCoord * px + line.yCoord * py + line.zCoord) / norm
    }

    /**
     * Bounds the receiver to 0..max, lower bound first: 9f with max 4f gives 4, and (−1f) with max
     * 4f gives 0. A negative max always comes back as max, and NaN passes through unchanged.
     */
    @JvmStatic
    fun Float.clampToRange(max: Float): Float {
        return Math.min(Math.max(this, 0.0f), max)
    }

    /**
     * Plain Float distance; (2, 1) to (5, 5) gives 5.
     */
    @JvmStatic
    fun distanceBetween(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val dx = x1 - x2
        val dy = y1 - y2
        return sqrt(dx * dx + dy * dy)
    }

    /**
     * Gives the same distance for PointF arguments, computed in Double and then narrowed to Float.
     */
    @JvmStatic
    fun pointDistance(p1: PointF, p2: PointF): Float {
        val dxSquared = Math.pow((p1.x - p2.x).toDouble(), 2.0)
        return Math.sqrt(Math.pow((p1.y - p2.y).toDouble(), 2.0) + dxSquared).toFloat()
    }

    /**
     * Computes the two control points at p3, the point the curve passes through, with p1 as the
     * point before it and p2 as the point after it. The midpoints of p1–p3 and p2–p3 are joined,
     * and the split point along that join is d(p1, p3) / (d(p1, p3) + d(p2, p3)). Shifting by
     * delta puts that split point on p3. Result [0] belongs to the incoming segment and [1] to the
     * outgoing one.
     */
    @JvmStatic
    fun computeSmoothControlPoints(p1: PointF, p2: PointF, p3: PointF): Array<PointF> {
        val mid13 = PointF()
        mid13.x = (p1.x + p3.x) * 0.5f
        mid13.y = (p1.y + p3.y) * 0.5f
        val mid23 = PointF()
        mid23.x = (p2.x + p3.x) * 0.5f
        mid23.y = (p2.y + p3.y) * 0.5f

        // 根据点间距离计算比例权重
        val distance13 = pointDistance(p1, p3)
        // Example: p1 = (0, 0), p3 = (2, 0), p2 = (4, 0) give equal distances, so ratio 0.5,
        // midpoints (1, 0) and (3, 0), controlMid (2, 0) and delta zero. If all three points
        // coincide, the ratio is 0/0, and NaN spreads through delta into both outputs.
        val ratio = distance13 / (pointDistance(p2, p3) + distance13)

        val direction = PointF()
        direction.x = mid23.x - mid13.x
        direction.y = mid23.y - mid13.y
        val controlMid = PointF()
        controlMid.x = direction.x * ratio + mid13.x
        controlMid.y = direction.y * ratio + mid13.y
        val delta = PointF()
        delta.x = p3.x - controlMid.x
        delta.y = p3.y - controlMid.y

        // 计算贝塞尔控制点（平滑系数 0.87）
        val first = PointF()
        // Each result blends a midpoint with controlMid through MathHelper.blend at 0.87, then
        // adds delta. The first uses the midpoint toward p1, the second the one toward p2.
        first.x = MathHelper.blend(mid13.x, controlMid.x, 0.87f, controlMid.x) + delta.x
        first.y = MathHelper.blend(mid13.y, controlMid.y, 0.87f, controlMid.y) + delta.y
        val second = PointF()
        second.x = MathHelper.blend(mid23.x, controlMid.x, 0.87f, controlMid.x) + delta.x
        second.y = MathHelper.blend(mid23.y, controlMid.y, 0.87f, controlMid.y) + delta.y

        return arrayOf(first, second)
    }

    /**
     * Produces a curve through all n points as 3n − 2 samples in x, y order, or null when n < 3.
     * Each of the n − 1 segments is sampled 4 times: quadratic at the two ends, cubic in between.
     * Interior segments give up their last sample, which repeats the next segment's first.
     * Example: 4 points give 10 samples, 3 + 3 + 4.
     */
    @JvmStatic
    fun buildSmoothPathPoints(points: Array<PointF>): FloatArray? {
        if (points.size < 3) return null
        // 6n − 4 floats: 6 per loop segment times n − 2, plus 8 for the closing segment.
        val result = FloatArray((points.size + 2 * (points.size - 1)) * 2)
        val lastControlPoints = arrayOfNulls<PointF>(2)
        var index = 0

        // Passing points[i + 2] as the second argument makes points[i + 1] the through-point.
        // lastControlPoints[0] hands the previous outgoing control to this segment's cubic; the
        // first segment is quadratic and never needs it.
        for (i in 0 until points.size - 2) {
            val p1 = points[i]
            val p2 = points[i + 1]
            val controlPoints = computeSmoothControlPoints(p1, points[i + 2], p2)
            lastControlPoints[1] = controlPoints[0]

            val segmentPoints = if (i == 0) {
                sampleQuadraticCurve(p1, p2, controlPoints[0], 4)
            } else {
                sampleCubicCurve(p1, p2, lastControlPoints[0]!!, controlPoints[0], 4)
            }

            // Keeps 6 of the 8 floats, dropping the sample that the next segment starts with.
            System.arraycopy(segmentPoints, 0, result, index, segmentPoints.size - 2)
            index += segmentPoints.size - 2
            lastControlPoints[0] = controlPoints[1]
            lastControlPoints[1] = null
        }

        // Because n ≥ 3, the loop ran at least once and lastControlPoints[0] is set, so the !!
        // holds. All 8 floats of the final quadratic are kept, ending the path on points[n − 1].
        val finalSegment = sampleQuadraticCurve(
            points[points.size - 2],
            points[points.size - 1],
            lastControlPoints[0]!!,
            4
        )
        System.arraycopy(finalSegment, 0, result, index, finalSegment.size)
        return result
    }

    /**
     * Samples (1 − t)²·start + 2t(1 − t)·control + t²·end at samples values of t evenly spread
     * over [0, 1], returned as x, y pairs. Example: samples 3 gives t = 0, 0.5, 1; with start (0,
     * 0), control (1, 2) and end (2, 0), the middle sample is (1, 1). samples 1 produces NaN
     * through 1/0 · 0, 0 returns an empty array, and a negative value throws from FloatArray.
     */
    @JvmStatic
    fun sampleQuadraticCurve(start: PointF, end: PointF, control: PointF, samples: Int): FloatArray {
        val points = FloatArray(samples * 2)

        for (i in 0 until samples) {
            val t = 1.0f / (samples - 1) * i
            val point = PointF()
            val tDouble = t.toDouble()
            val oneMinusT = 1.0 - tDouble
            val weight = 1.0f - t

            point.x = (end.x.toDouble() * Math.pow(tDouble, 2.0) +
                    (start.x.toDouble() * Math.pow(oneMinusT, 2.0) +
                            (control.x * 2.0f * t * weight).toDouble())).toFloat()
            point.y = (end.y.toDouble() * Math.pow(tDouble, 2.0) +
                    (start.y.toDouble() * Math.pow(oneMinusT, 2.0) +
                            (control.y * 2.0f * t * weight).toDouble())).toFloat()

            points[i * 2] = point.x
            points[i * 2 + 1] = point.y
        }

        return points
    }

    /**
     * Samples the cubic Bernstein form (1 − t)³·start + 3t(1 − t)²·control1 + 3t²(1 − t)·control2
     * + t³·end with the same t spacing and sample-count limits as sampleQuadraticCurve. The ends
     * fall on start and end, up to float rounding.
     */
    @JvmStatic
    fun sampleCubicCurve(
        start: PointF,
        end: PointF,
        control1: PointF,
        control2: PointF,
        samples: Int
    ): FloatArray {
        val result = FloatArray(samples * 2)

        for (i in 0 until samples) {
            val t = 1.0f / (samples - 1) * i
            val point = PointF()
            val tDouble = t.toDouble()
            val oneMinusT = 1.0 - tDouble

            point.x = (end.x.toDouble() * Math.pow(tDouble, 3.0) +
                    ((control2.x * 3.0f).toDouble() * Math.pow(tDouble, 2.0) * oneMinusT +
                            ((control1.x * 3.0f * t).toDouble() * Math.pow(oneMinusT, 2.0) +
                                    start.x.toDouble() * Math.pow(oneMinusT, 3.0)))).toFloat()
            point.y = (end.y.toDouble() * Math.pow(tDouble, 3.0) +
                    ((control2.y * 3.0f).toDouble() * Math.pow(tDouble, 2.0) * oneMinusT +
                            ((control1.y * 3.0f * t).toDouble() * Math.pow(oneMinusT, 2.0) +
                                    start.y.toDouble() * Math.pow(oneMinusT, 3.0)))).toFloat()

            result[i * 2] = point.x
            result[i * 2 + 1] = point.y
        }

        return result
    }

    /**
     * Throwable.addSuppressed throws IllegalArgumentException when a throwable is given itself, so
     * that case is skipped by identity. Otherwise e2 appears in e1.suppressed, unless e1 was
     * created with suppression disabled.
     */
    @JvmStatic
    fun addSuppressedException(e1: Throwable, e2: Throwable) {
        if (e1 !== e2) e1.addSuppressed(e2)
    }

    /** 按编辑参数调整人脸关键点；点 i 的坐标位于 points[2i]、points[2i+1] */
    @JvmStatic
    fun applyFaceEdits(points: FloatArray, effect: EditEffect) {
        // Each step below is skipped when its amount is within 1e-6 of zero. The steps share the
        // array and run in this order, so each uses positions left by the ones above; for example,
        // the brow clamps read limits that the step before them may have moved. cheekWidth reads
        // the highest slots, 166 and 167; a shorter array throws ArrayIndexOutOfBoundsException
        // once a step reaches past its end.
        val spacing = effect.eyebrowSpacing
        // eyebrowSpacing: per-axis WarpMath.offset from point 31 toward point 25, factor 0.2,
        // subtracted from points 20–25 and added to 26–31. Each side is scaled by how far its
        // first point lies from a reference line, against span, the point 31 to point 25 distance.
        // The left uses point 20 and the line through points 17 and 16; the right uses point 26
        // and the line through points 10 and 11.
        if (!(Math.abs(spacing) < 1e-06f)) {
            val fromX = points[62]
            val toX = points[50]
            val dx = WarpMath.offset(fromX, toX, 0.2f, spacing)
            val fromY = points[63]
            val toY = points[51]
            val dy = WarpMath.offset(fromY, toY, 0.2f, spacing)
            val span = distanceBetween(fromX, fromY, toX, toY)
            val leftLine = lineThroughPoints(points[34], points[35], points[32], points[33])
            val leftGap = distanceToLine(points[40], points[41], leftLine)
            val rightLine = lineThroughPoints(points[20], points[21], points[22], points[23])
            val rightGap = distanceToLine(points[52], points[53], rightLine)
            // A gap at least as large as span moves the side fully; a smaller one moves it by the
            // fraction gap / span. Example: span 40 and gap 10 give factor 0.25. Zero span always
            // moves fully.
            if (leftGap >= span) {
                for (i in 20..25) {
                    val k = i * 2
                    points[k] -= dx
                    points[k + 1] -= dy
                }
            } else {
                val factor = leftGap / span
                for (i in 20..25) {
                    val k = i * 2
                    points[k] -= dx * factor
                    points[k + 1] -= dy * factor
                }
            }
            if (rightGap >= span) {
                for (i in 26..31) {
                    val k = i * 2
                    points[k] += dx
                    points[k + 1] += dy
                }
            } else {
                val factor = rightGap / span
                for (i in 26..31) {
                    val k = i * 2
                    points[k] = dx * factor + points[k]
                    val k1 = k + 1
                    points[k1] = dy * factor + points[k1]
                }
            }
        }

        // eyebrowTilt: the angle is eyebrowTilt × 0.1308997 radians. Points 20–25 rotate by −angle
        // about their mean and 26–31 by +angle about theirs. Example: tilt 1 takes a left point at
        // (0, 10) relative to its centroid to about (1.305, 9.914).
        val browTilt = effect.eyebrowTilt
        if (!(Math.abs(browTilt) < 1e-06f)) {
            var leftSumX = 0.0f
            var leftSumY = 0.0f
            for (i in 20..25) {
                val k = i * 2
                leftSumX += points[k]
                leftSumY += points[k + 1]
            }
            // Both means are computed from the pre-rotation positions, dividing the Float sums by
            // 6.0 in Double.
            val leftCenterX = (leftSumX / 6.0).toFloat()
            val leftCenterY = (leftSumY / 6.0).toFloat()
            var rightSumX = 0.0f
            var rightSumY = 0.0f
            for (i in 26..31) {
                val k = i * 2
                rightSumX += points[k]
                rightSumY += points[k + 1]
            }
            val rightCenterX = (rightSumX / 6.0).toFloat()
            val rightCenterY = (rightSumY / 6.0).toFloat()
            val angle = browTilt * 0.1308997f
            // 两组点绕各自中心反向旋转
            for (i in 20..25) {
                val k = i * 2
                val relX = points[k] - leftCenterX
                val k1 = k + 1
                val relY = points[k1] - leftCenterY
                // Standard rotation: x' = x·cos θ − y·sin θ and y' = x·sin θ + y·cos θ, computed
                // in Double.
                val x = relX.toDouble()
                val theta = (-angle).toDouble()
                val cosX = Math.cos(theta) * x
                val y = relY.toDouble()
                val rotatedX = (cosX - Math.sin(theta) * y).toFloat()
                val sinX = Math.sin(theta) * x
                val rotatedY = (Math.cos(theta) * y + sinX).toFloat()
                points[k] = rotatedX + leftCenterX
                points[k1] = rotatedY + leftCenterY
            }
            for (i in 26..31) {
                val k = i * 2
                val relX = points[k] - rightCenterX
                val k1 = k + 1
                val relY = points[k1] - rightCenterY
                val x = relX.toDouble()
                val theta = angle.toDouble()
                val cosX = Math.cos(theta) * x
                val y = relY.toDouble()
                val rotatedX = (cosX - Math.sin(theta) * y).toFloat()
                val sinX = Math.sin(theta) * x
                val rotatedY = (Math.cos(theta) * y + sinX).toFloat()
                points[k] = rotatedX + rightCenterX
                points[k1] = rotatedY + rightCenterY
            }
        }

        // eyebrowHeight: a single offset from point 62 toward point 63, factor 0.12, moves points
        // 20–31 together. dy is first capped so neither point 20 nor point 26 reaches the y of
        // point 18 or point 9. It is then floored so neither point 24 nor point 30 drops to the y
        // of point 34 or point 42. When both bind, the floor applies last.
        val browHeight = effect.eyebrowHeight
        if (!(Math.abs(browHeight) < 1e-06f)) {
            val dx = WarpMath.offset(points[124], points[126], 0.12f, browHeight)
            var dy = WarpMath.offset(points[125], points[127], 0.12f, browHeight)
            val leftY = points[41]
            val leftLimit = points[37]
            // Example: slot 41 = 200, slot 37 = 205, slot 53 = 198, slot 19 = 210, dy = 9. Since
            // 209 ≥ 205, dy becomes min(5, 12) = 5.
            if (leftY + dy >= leftLimit || points[53] + dy >= points[19]) {
                dy = Math.min(leftLimit - leftY, points[19] - points[53])
            }
            val leftLowerY = points[49]
            val leftLowerLimit = points[69]
            if (leftLowerY + dy <= leftLowerLimit || points[61] + dy <= points[85]) {
                dy = Math.max(leftLowerLimit - leftLowerY, points[85] - points[61])
            }
            for (i in 20..25) {
                val k = i * 2
                points[k] += dx
                points[k + 1] += dy
            }
            for (i in 26..31) {
                val k = i * 2
                points[k] += dx
                points[k + 1] += dy
            }
        }

        // eyebrowThickness: left offset from point 21 toward point 24, right offset from point 27
        // toward point 30, factor 0.125. In each six-point group, the first three points get
        // +offset and the last three −offset.
        val browThickness = effect.eyebrowThickness
        if (!(Math.abs(browThickness) < 1e-06f)) {
            val leftDx = WarpMath.offset(points[42], points[48], 0.125f, browThickness)
            val leftDy = WarpMath.offset(points[43], points[49], 0.125f, browThickness)
            val rightDx = WarpMath.offset(points[54], points[60], 0.125f, browThickness)
            val rightDy = WarpMath.offset(points[55], points[61], 0.125f, browThickness)
            for (i in 20..22) {
                val k = i * 2
                points[k] += leftDx
                points[k + 1] += leftDy
            }
            for (i in 23..25) {
                val k = i * 2
                points[k] -= leftDx
                points[k + 1] -= leftDy
            }
            for (i in 26..28) {
                val k = i * 2
                points[k] += rightDx
                points[k + 1] += rightDy
            }
            for (i in 29..31) {
                val k = i * 2
                points[k] -= rightDx
                points[k + 1] -= rightDy
            }
        }

        // eyebrowArch: dy is capped and floored exactly as for eyebrowHeight, using the current
        // positions. Only points 21, 24, 27 and 30 move.
        val browArch = effect.eyebrowArch
        if (!(Math.abs(browArch) < 1e-06f)) {
            val dx = WarpMath.offset(points[124], points[126], 0.12f, browArch)
            var dy = WarpMath.offset(points[125], points[127], 0.12f, browArch)
            val leftY = points[41]
            val leftLimit = points[37]
            if (leftY + dy >= leftLimit || points[53] + dy >= points[19]) {
                dy = Math.min(leftLimit - leftY, points[19] - points[53])
            }
            val leftLowerY = points[49]
            val leftLowerLimit = points[69]
            if (leftLowerY + dy <= leftLowerLimit || points[61] + dy <= points[85]) {
                dy = Math.max(leftLowerLimit - leftLowerY, points[85] - points[61])
            }
            points[42] += dx
            points[43] += dy
            points[48] += dx
            points[49] += dy
            points[54] += dx
            points[55] += dy
            points[60] += dx
            points[61] += dy
        }

        // cheekWidth: points 15 and 12 are offset from point 65 toward themselves with factor
        // 0.05. Each side moves only if its moved position passes a cross-product test against an
        // edge: for point 15, the edge from point 82 to 83; for point 12, the edge from point 81
        // to 80. Each side is decided on its own.
        val cheek = effect.cheekWidth
        if (!(Math.abs(cheek) < 1e-06f)) {
            val centerX = points[130]
            val leftX = points[30]
            val leftDx = WarpMath.offset(centerX, leftX, 0.05f, cheek)
            val centerY = points[131]
            val leftY = points[31]
            val leftDy = WarpMath.offset(centerY, leftY, 0.05f, cheek)
            val rightX = points[24]
            val rightDx = WarpMath.offset(centerX, rightX, 0.05f, cheek)
            val rightY = points[25]
            val rightDy = WarpMath.offset(centerY, rightY, 0.05f, cheek)
            val leftBaseX = points[164]
            val leftBaseY = points[165]
            val leftEdgeX = points[166] - leftBaseX
            val leftEdgeY = points[167] - leftBaseY
            val rightBaseX = points[162]
            val rightMovedX = rightX + rightDx - rightBaseX
            val rightBaseY = points[163]
            val rightMovedY = rightY + rightDy - rightBaseY
            val rightEdgeX = points[160] - rightBaseX
            val rightEdgeY = points[161] - rightBaseY
            // The left test is cross(moved, edge) and the right is cross(edge, moved); reversing
            // the operands reverses the accepted side.
            if (isPositiveCross(leftX + leftDx - leftBaseX, leftY + leftDy - leftBaseY, leftEdgeX, leftEdgeY)) {
                points[30] += leftDx
                points[31] += leftDy
            }
            if (isPositiveCross(rightEdgeX, rightEdgeY, rightMovedX, rightMovedY)) {
                points[24] += rightDx
                points[25] += rightDy
            }
        }

        // templeWidth: point 17 moves toward point 32 and point 10 toward point 44, with factor
        // 0.15. Points 16 and 11 follow with the same shift, with no guard.
        val temple = effect.templeWidth
        if (!(Math.abs(temple) < 1e-06f)) {
            val leftX = points[34]
            val leftDx = WarpMath.offset(leftX, points[64], 0.15f, temple)
            val leftY = points[35]
            val leftDy = WarpMath.offset(leftY, points[65], 0.15f, temple)
            points[34] = leftX + leftDx
            points[35] = leftY + leftDy
            points[32] += leftDx
            points[33] += leftDy
            val rightX = points[20]
            val rightDx = WarpMath.offset(rightX, points[88], 0.15f, temple)
            val rightY = points[21]
            val rightDy = WarpMath.offset(rightY, points[89], 0.15f, temple)
            points[20] = rightX + rightDx
            points[21] = rightY + rightDy
            points[22] += rightDx
            points[23] += rightDy
        }

        // chinLength: points 14 and 13 move by minus the offset from point 62 toward point 63,
        // factor 0.1.
        val chin = effect.chinLength
        if (!(Math.abs(chin) < 1e-06f)) {
            val dx = WarpMath.offset(points[124], points[126], 0.1f, chin)
            val dy = WarpMath.offset(points[125], points[127], 0.1f, chin)
            points[28] -= dx
            points[29] -= dy
            points[26] -= dx
            points[27] -= dy
        }

        // foreheadHeight: points 18, 19, 8 and 9 move by the same base offset at factor 0.16.
        // Points 18 and 9 are the points whose y values bound the eyebrowHeight cap.
        val forehead = effect.foreheadHeight
        if (!(Math.abs(forehead) < 1e-06f)) {
            val dx = WarpMath.offset(points[124], points[126], 0.16f, forehead)
            val dy = WarpMath.offset(points[125], points[127], 0.16f, forehead)
            points[36] += dx
            points[37] += dy
            points[38] += dx
            points[39] += dy
            points[16] += dx
            points[17] += dy
            points[18] += dx
            points[19] += dy
        }

        // eyeTilt: rotates the eight-point groups 32–39 by −angle and 40–47 by +angle about their
        // own means, with angle = eyeTilt × 0.1308997 radians.
        val eyeTilt = effect.eyeTilt
        if (!(Math.abs(eyeTilt) < 1e-06f)) {
            var leftSumY = 0.0f
            var leftSumX = 0.0f
            for (i in 32..39) {
                val k = i * 2
                leftSumX += points[k]
                leftSumY += points[k + 1]
            }
            val leftCenterX = (leftSumX / 8.0).toFloat()
            val leftCenterY = (leftSumY / 8.0).toFloat()
            var rightSumX = 0.0f
            var rightSumY = 0.0f
            for (i in 40..47) {
                val k = i * 2
                rightSumX += points[k]
                rightSumY += points[k + 1]
            }
            val rightCenterX = (rightSumX / 8.0).toFloat()
            val rightCenterY = (rightSumY / 8.0).toFloat()
            val angle = eyeTilt * 0.1308997f
            for (i in 32..39) {
                val k = i * 2
                val relX = points[k] - leftCenterX
                val k1 = k + 1
                val relY = points[k1] - leftCenterY
                val x = relX.toDouble()
                val theta = (-angle).toDouble()
                val cosX = Math.cos(theta) * x
                val y = relY.toDouble()
                val sinY = Math.sin(theta) * y
                val sinX = Math.sin(theta) * x
                val rotatedY = (Math.cos(theta) * y + sinX).toFloat()
                points[k] = (cosX - sinY).toFloat() + leftCenterX
                points[k1] = rotatedY + leftCenterY
            }
            for (i in 40..47) {
                val k = i * 2
                val relX = points[k] - rightCenterX
                val k1 = k + 1
                val relY = points[k1] - rightCenterY
                val x = relX.toDouble()
                val theta = angle.toDouble()
                val cosX = Math.cos(theta) * x
                val y = relY.toDouble()
                val rotatedX = (cosX - Math.sin(theta) * y).toFloat()
                val sinX = Math.sin(theta) * x
                val rotatedY = (Math.cos(theta) * y + sinX).toFloat()
                points[k] = rotatedX + rightCenterX
                points[k1] = rotatedY + rightCenterY
            }
        }

        // eyeWidth: point 32 is offset toward point 36 and point 44 toward point 40, factor 0.06.
        // Both cross-product tests must pass, against the edges from point 16 to 17 and from point
        // 11 to 10, or nothing changes. When both pass, one end of each group gets the full
        // offset, the other end its negative, and each end's two neighbours half of what that end
        // gets.
        val eyeWidth = effect.eyeWidth
        if (!(Math.abs(eyeWidth) < 1e-06f)) {
            val leftX = points[64]
            val leftDx = WarpMath.offset(leftX, points[72], 0.06f, eyeWidth)
            val leftY = points[65]
            val leftDy = WarpMath.offset(leftY, points[73], 0.06f, eyeWidth)
            val rightX = points[88]
            val rightDx = WarpMath.offset(rightX, points[80], 0.06f, eyeWidth)
            val rightY = points[89]
            val rightDy = WarpMath.offset(rightY, points[81], 0.06f, eyeWidth)
            val leftBaseX = points[32]
            val leftBaseY = points[33]
            val leftEdgeX = points[34] - leftBaseX
            val leftEdgeY = points[35] - leftBaseY
            val rightBaseX = points[22]
            val rightBaseY = points[23]
            val rightEdgeX = points[20] - rightBaseX
            val rightEdgeY = points[21] - rightBaseY
            if (isPositiveCross(leftX + leftDx - leftBaseX, leftY + leftDy - leftBaseY, leftEdgeX, leftEdgeY)
                && isPositiveCross(rightEdgeX, rightEdgeY, rightX + rightDx - rightBaseX, rightY + rightDy - rightBaseY)) {
                points[64] += leftDx
                points[65] += leftDy
                // Half offsets are Double, so these slots round-trip through Double. Example:
                // rightDx = 2 moves slot 88 by +2, slots 86 and 90 by +1, slots 82 and 94 by −1,
                // and slot 80 by −2.
                val leftHalfX = leftDx * 0.5
                points[66] = (points[66] + leftHalfX).toFloat()
                val leftHalfY = leftDy * 0.5
                points[67] = (points[67] + leftHalfY).toFloat()
                points[78] = (points[78] + leftHalfX).toFloat()
                points[79] = (points[79] + leftHalfY).toFloat()
                points[70] = (points[70] - leftHalfX).toFloat()
                points[71] = (points[71] - leftHalfY).toFloat()
                points[72] -= leftDx
                points[73] -= leftDy
                points[74] = (points[74] - leftHalfX).toFloat()
                points[75] = (points[75] - leftHalfY).toFloat()
                points[88] += rightDx
                points[89] += rightDy
                val rightHalfX = rightDx * 0.5
                points[86] = (points[86] + rightHalfX).toFloat()
                val rightHalfY = rightDy * 0.5
                points[87] = (points[87] + rightHalfY).toFloat()
                points[90] = (points[90] + rightHalfX).toFloat()
                points[91] = (points[91] + rightHalfY).toFloat()
                points[80] -= rightDx
                points[81] -= rightDy
                points[82] = (points[82] - rightHalfX).toFloat()
                points[83] = (points[83] - rightHalfY).toFloat()
                points[94] = (points[94] - rightHalfX).toFloat()
                points[95] = (points[95] - rightHalfY).toFloat()
            }
        }

        // eyeHeight: left offset from point 34 toward point 38, right offset from point 42 toward
        // point 46, factor 0.1. Only the y parts are clamped: point 34 may not reach the y of
        // point 24, nor point 42 that of point 30; when they would, dy is set to the exact gap.
        // Points 33–35 and 41–43 then get +offset, and 37–39 and 45–47 −offset.
        val eyeHeight = effect.eyeHeight
        if (!(Math.abs(eyeHeight) < 1e-06f)) {
            val leftDx = WarpMath.offset(points[68], points[76], 0.1f, eyeHeight)
            val leftTopY = points[69]
            var leftDy = WarpMath.offset(leftTopY, points[77], 0.1f, eyeHeight)
            val rightDx = WarpMath.offset(points[84], points[92], 0.1f, eyeHeight)
            val rightTopY = points[85]
            var rightDy = WarpMath.offset(rightTopY, points[93], 0.1f, eyeHeight)
            val leftLimit = points[49]
            // Example: slot 49 = 120, slot 69 = 112, leftDy = 10. Since 120 ≤ 122, leftDy becomes
            // 8.
            if (leftLimit <= leftTopY + leftDy) {
                leftDy = leftLimit - leftTopY
            }
            val rightLimit = points[61]
            if (rightLimit <= rightTopY + rightDy) {
                rightDy = rightLimit - rightTopY
            }
            for (i in 33..35) {
                val k = i * 2
                points[k] += leftDx
                points[k + 1] += leftDy
            }
            for (i in 41..43) {
                val k = i * 2
                points[k] += rightDx
                points[k + 1] += rightDy
            }
            for (i in 37..39) {
                val k = i * 2
                points[k] -= leftDx
                points[k + 1] -= leftDy
            }
            for (i in 45..47) {
                val k = i * 2
                points[k] -= rightDx
                points[k + 1] -= rightDy
            }
        }

        // eyePosition: the left side compares the point 17 to point 32 distance with the point 62
        // to point 36 distance. If the first is larger, the offset runs from point 36 toward point
        // 62; otherwise from point 17 toward point 32. The right side mirrors this with points 10,
        // 44, 62 and 40. Both use factor 0.16, and each eight-point group shifts by its side's
        // offset.
        val eyePosition = effect.eyePosition
        if (!(Math.abs(eyePosition) < 1e-06f)) {
            val leftDx: Float
            val leftDy: Float
            if (distanceBetween(points[34], points[35], points[64], points[65]) > distanceBetween(points[124], points[125], points[72], points[73])) {
                leftDx = WarpMath.offset(points[72], points[124], 0.16f, eyePosition)
                leftDy = WarpMath.offset(points[73], points[125], 0.16f, eyePosition)
            } else {
                leftDx = WarpMath.offset(points[34], points[64], 0.16f, eyePosition)
                leftDy = WarpMath.offset(points[35], points[65], 0.16f, eyePosition)
            }
            val rightDx: Float
            val rightDy: Float
            if (distanceBetween(points[20], points[21], points[88], points[89]) > distanceBetween(points[124], points[125], points[80], points[81])) {
                rightDx = WarpMath.offset(points[80], points[124], 0.16f, eyePosition)
                rightDy = WarpMath.offset(points[81], points[125], 0.16f, eyePosition)
            } else {
                rightDx = WarpMath.offset(points[20], points[88], 0.16f, eyePosition)
                rightDy = WarpMath.offset(points[21], points[89], 0.16f, eyePosition)
            }
            for (i in 32..39) {
                val k = i * 2
                points[k] += leftDx
                points[k + 1] += leftDy
            }
            for (i in 40..47) {
                val k = i * 2
                points[k] += rightDx
                points[k + 1] += rightDy
            }
        }

        // eyeSize: each eight-point group is scaled about its mean by 1 + 0.2 × eyeSize. Example:
        // eyeSize 0.5 moves a point 10 units out to 11. eyeSize −5 collapses the group, and lower
        // values flip it through its centre.
        val eyeSize = effect.eyeSize
        if (!(Math.abs(eyeSize) < 1e-06f)) {
            var leftSumX = 0.0f
            var leftSumY = 0.0f
            for (i in 32..39) {
                val k = i * 2
                leftSumX += points[k]
                leftSumY += points[k + 1]
            }
            val leftCenterX = (leftSumX / 8.0).toFloat()
            val leftCenterY = (leftSumY / 8.0).toFloat()
            var rightSumY = 0.0f
            var rightSumX = 0.0f
            for (i in 40..47) {
                val k = i * 2
                rightSumX += points[k]
                rightSumY += points[k + 1]
            }
            val rightCenterX = (rightSumX / 8.0).toFloat()
            val rightCenterY = (rightSumY / 8.0).toFloat()
            for (i in 32..39) {
                val k = i * 2
                val x = points[k]
                points[k] = (x - leftCenterX) * 0.2f * eyeSize + x
                val k1 = k + 1
                val y = points[k1]
                points[k1] = (y - leftCenterY) * 0.2f * eyeSize + y
            }
            for (i in 40..47) {
                val k = i * 2
                val x = points[k]
                points[k] = (x - rightCenterX) * 0.2f * eyeSize + x
                val k1 = k + 1
                val y = points[k1]
                points[k1] = (y - rightCenterY) * 0.2f * eyeSize + y
            }
        }

        // mouthWidth: offset from point 66 toward point 64, factor 0.1, subtracted from points 67
        // and 71 and added to points 68 and 72.
        val mouthWidth = effect.mouthWidth
        if (!(Math.abs(mouthWidth) < 1e-06f)) {
            val dx = WarpMath.offset(points[132], points[128], 0.1f, mouthWidth)
            val dy = WarpMath.offset(points[133], points[129], 0.1f, mouthWidth)
            points[134] -= dx
            points[135] -= dy
            points[142] -= dx
            points[143] -= dy
            points[136] += dx
            points[137] += dy
            points[144] += dx
            points[145] += dy
        }
        // Each of these helpers returns at once for an amount within 1e-6 of zero. The nose
        // helpers recompute their offsets from point 50's current position, so each builds on the
        // tip movement made by the helpers called before it.
        scaleMouth(points, effect.mouthSize)
        pinchMouthCorners(points)
        moveMouth(points, effect.mouthPosition)
        scaleNose(points, effect.noseSize)
        stretchNoseBridge(points, effect.noseBridge)
        shiftNoseTip(points, effect.noseTip)
        shiftNoseBase(points, effect.noseBase)
        adjustNoseWings(points, effect.noseWing)
        moveNose(points, effect.nosePosition)
    }

    /**
     * Moves points 48–61 by an offset from point 65 toward point 50, factor 0.25, only if every
     * check on the tentative result holds. The moved point 60 must sit strictly between the y
     * values of point 14 and point 65. The moved point 50 must stay more than 1e-6 from point 65,
     * and the moved point 60 more than 1e-6 from point 14.
     */
    @JvmStatic
    fun moveNose(points: FloatArray, amount: Float) {
        if (Math.abs(amount) < 1e-06f) {
            return
        }
        val anchorX = points[130]
        val tipX = points[100]
        val dx = WarpMath.offset(anchorX, tipX, 0.25f, amount)
        val anchorY = points[131]
        val tipY = points[101]
        val dy = WarpMath.offset(anchorY, tipY, 0.25f, amount)
        // These checks use tentative positions; no slot is written unless all four hold.
        val tipDistance = distanceBetween(tipX + dx, tipY + dy, anchorX, anchorY)
        val baseX = points[120] + dx
        val baseY = points[121] + dy
        val baseDistance = distanceBetween(baseX, baseY, points[28], points[29])
        // 移动后仍需位于两侧参考点之间
        if (tipDistance > 1e-06f && baseY < points[131] && baseDistance > 1e-06f && baseY > points[29]) {
            for (i in 48..61) {
                val k = i * 2
                points[k] += dx
                points[k + 1] += dy
            }
        }
    }

    /**
     * Scales points 48–61 about their 14-point mean by 1 + 0.1 × amount. It first checks the
     * predicted positions of points 48 and 52 with cross products: point 48 against the edge from
     * point 16 to 15, point 52 against the edge from point 11 to 12. A failure on either side
     * cancels the whole scaling. Example: amount −1 gives factor 0.9.
     */
    @JvmStatic
    fun scaleNose(points: FloatArray, amount: Float) {
        if (Math.abs(amount) < 1e-06f) {
            return
        }
        var sumX = 0.0f
        var sumY = 0.0f
        for (i in 48..61) {
            val k = i * 2
            sumX += points[k]
            sumY += points[k + 1]
        }
        val centerX = sumX / 14.0f
        val centerY = sumY / 14.0f
        val leftX = points[30]
        val leftBaseX = points[32]
        val leftY = points[31]
        val leftBaseY = points[33]
        val leftWingX = points[96]
        val leftWingY = points[97]
        val rightX = points[24]
        val rightBaseX = points[22]
        val rightY = points[25]
        val rightBaseY = points[23]
        val rightWingX = points[104]
        val rightWingY = points[105]
        // The left call takes (edge, predicted) and the right call (predicted, edge). The
        // predictions use the loop's own formula, so they match exactly where the points would
        // move.
        if (isPositiveCross(leftX - leftBaseX, leftY - leftBaseY,
                (leftWingX - centerX) * 0.1f * amount + leftWingX - leftBaseX,
                (leftWingY - centerY) * 0.1f * amount + leftWingY - leftBaseY)
            && isPositiveCross((rightWingX - centerX) * 0.1f * amount + rightWingX - rightBaseX,
                (rightWingY - centerY) * 0.1f * amount + rightWingY - rightBaseY,
                rightX - rightBaseX, rightY - rightBaseY)) {
            for (i in 48..61) {
                val k = i * 2
                val x = points[k]
                points[k] = (x - centerX) * 0.1f * amount + x
                val k1 = k + 1
                val y = points[k1]
                points[k1] = (y - centerY) * 0.1f * amount + y
            }
        }
    }

    /**
     * Shifts points 49, 50 and 51 by the offset from point 65 toward point 50, factor 0.1, and
     * points 60 and 59 by its negative. The offset is fixed before point 50 changes.
     */
    @JvmStatic
    fun stretchNoseBridge(points: FloatArray, amount: Float) {
        if (Math.abs(amount) < 1e-06f) {
            return
        }
        val anchorX = points[130]
        val tipX = points[100]
        val dx = WarpMath.offset(anchorX, tipX, 0.1f, amount)
        val anchorY = points[131]
        val tipY = points[101]
        val dy = WarpMath.offset(anchorY, tipY, 0.1f, amount)
        points[98] += dx
        points[99] += dy
        points[100] = tipX + dx
        points[101] = tipY + dy
        points[102] += dx
        points[103] += dy
        points[120] -= dx
        points[121] -= dy
        points[118] -= dx
        points[119] -= dy
    }

    /**
     * Moves points 58, 59, 60 and 61 opposite to the point 65 to point 50 offset, factor 0.1;
     * point 50 only gives the direction.
     */
    @JvmStatic
    fun shiftNoseBase(points: FloatArray, amount: Float) {
        if (Math.abs(amount) < 1e-06f) {
            return
        }
        val dx = WarpMath.offset(points[130], points[100], 0.1f, amount)
        val dy = WarpMath.offset(points[131], points[101], 0.1f, amount)
        points[116] -= dx
        points[117] -= dy
        points[120] -= dx
        points[121] -= dy
        points[118] -= dx
        points[119] -= dy
        points[122] -= dx
        points[123] -= dy
    }

    /**
     * Moves only points 49, 50 and 51 along the point 65 to point 50 offset, factor 0.1. Because
     * it runs after stretchNoseBridge, its starting tip is the already stretched one.
     */
    @JvmStatic
    fun shiftNoseTip(points: FloatArray, amount: Float) {
        if (Math.abs(amount) < 1e-06f) {
            return
        }
        val anchorX = points[130]
        val tipX = points[100]
        val dx = WarpMath.offset(anchorX, tipX, 0.1f, amount)
        val anchorY = points[131]
        val tipY = points[101]
        val dy = WarpMath.offset(anchorY, tipY, 0.1f, amount)
        points[98] += dx
        points[99] += dy
        points[100] = tipX + dx
        points[101] = tipY + dy
        points[102] += dx
        points[103] += dy
    }

    /**
     * Uses an offset from point 52 toward point 48, factor 0.05, weighted 1, 0.5, 0.5, 0.25, 0.25,
     * 0.75 in list order. Left-list points (48, 49, 53, 57, 60, 61) move against the offset,
     * right-list points (52, 51, 55, 56, 59, 58) along it. Example: weight 0.5 and offset (0, 6)
     * move point 51 by (0, 3). Each side has its own cross-product gate, on the edge from point 16
     * to 15 or from point 11 to 12.
     */
    @JvmStatic
    fun adjustNoseWings(points: FloatArray, amount: Float) {
        if (Math.abs(amount) < 1e-06f) {
            return
        }
        val rightWingX = points[104]
        val leftWingX = points[96]
        val dx = WarpMath.offset(rightWingX, leftWingX, 0.05f, amount)
        val rightWingY = points[105]
        val leftWingY = points[97]
        val dy = WarpMath.offset(rightWingY, leftWingY, 0.05f, amount)
        val weights = floatArrayOf(1.0f, 0.5f, 0.5f, 0.25f, 0.25f, 0.75f)
        val leftIndices = intArrayOf(48, 49, 53, 57, 60, 61)
        val rightIndices = intArrayOf(52, 51, 55, 56, 59, 58)
        val leftX = points[30]
        val leftBaseX = points[32]
        val leftY = points[31]
        val leftBaseY = points[33]
        val rightX = points[24]
        val rightBaseX = points[22]
        val rightEdgeX = rightX - rightBaseX
        val rightY = points[25]
        val rightBaseY = points[23]
        val rightEdgeY = rightY - rightBaseY
        val rightMovedX = rightWingX - dx - rightBaseX
        val rightMovedY = rightWingY - dy - rightBaseY
        val leftInside = isPositiveCross(leftX - leftBaseX, leftY - leftBaseY, leftWingX + dx - leftBaseX, leftWingY + dy - leftBaseY)
        if (leftInside) {
            for (j in 0 until 6) {
                val index = leftIndices[j]
                points[index * 2] -= weights[j] * dx
                points[index * 2 + 1] -= weights[j] * dy
            }
        }
        if (isPositiveCross(rightMovedX, rightMovedY, rightEdgeX, rightEdgeY)) {
            for (j in 0 until 6) {
                val index = rightIndices[j]
                val k = index * 2
                val x = points[k]
                points[k] = weights[j] * dx + x
                val k1 = index * 2 + 1
                val y = points[k1]
                points[k1] = weights[j] * dy + y
            }
        }
    }

    /**
     * Shifts points 64–68 plus points 71 and 72 by the point 65 to point 50 offset with factor
     * 0.25; there is no bound on where they end up.
     */
    @JvmStatic
    fun moveMouth(points: FloatArray, amount: Float) {
        if (Math.abs(amount) < 1e-06f) {
            return
        }
        val dx = WarpMath.offset(points[130], points[100], 0.25f, amount)
        val dy = WarpMath.offset(points[131], points[101], 0.25f, amount)
        for (i in 64..68) {
            val k = i * 2
            points[k] += dx
            points[k + 1] += dy
        }
        points[142] += dx
        points[143] += dy
        points[144] += dx
        points[145] += dy
    }

    /**
     * Scales points 64–68, 71 and 72 by 1 + 0.2 × amount about the mean of points 64–68. It
     * proceeds only if point 65's y, scaled the same way about that mean, stays above the y of
     * point 50. Example: amount −0.5 gives factor 0.9.
     */
    @JvmStatic
    fun scaleMouth(points: FloatArray, amount: Float) {
        if (Math.abs(amount) < 1e-06f) {
            return
        }
        var sumX = 0.0f
        var sumY = 0.0f
        for (i in 64..68) {
            val k = i * 2
            sumX += points[k]
            sumY += points[k + 1]
        }
        val centerX = sumX / 5.0f
        val centerY = sumY / 5.0f
        val anchorY = points[131]
        if ((anchorY - centerY) * 0.2f * amount + anchorY > points[101]) {
            for (i in 64..68) {
                val k = i * 2
                val x = points[k]
                points[k] = (x - centerX) * 0.2f * amount + x
                val k1 = k + 1
                val y = points[k1]
                points[k1] = (y - centerY) * 0.2f * amount + y
            }
            // Points 71 and 72 are not part of the mean but are scaled around it.
            val x71 = points[142]
            points[142] = (x71 - centerX) * 0.2f * amount + x71
            val y71 = points[143]
            points[143] = (y71 - centerY) * 0.2f * amount + y71
            val x72 = points[144]
            points[144] = (x72 - centerX) * 0.2f * amount + x72
            val y72 = points[145]
            points[145] = (y72 - centerY) * 0.2f * amount + y72
        }
    }

    /** 力度固定为 0，下面的调整不会执行 */
    @JvmStatic
    fun pinchMouthCorners(points: FloatArray) {
        if (Math.abs(0.0f) < 1e-06f) {
            return
        }
        val anchorX = points[130]
        val leftX = points[142]
        val rightX = points[144]
        val centerX = (anchorX + leftX + rightX) / 3.0f
        val anchorY = points[131]
        val leftY = points[143]
        val rightY = points[145]
        val centerY = (anchorY + leftY + rightY) / 3.0f
        val leftDx = WarpMath.offset(leftX, centerX, 0.25f, 0.0f)
        val leftDy = WarpMath.offset(leftY, centerY, 0.25f, 0.0f)
        points[142] = leftX + leftDx
        points[143] = leftY + leftDy
        val rightDx = WarpMath.offset(rightX, centerX, 0.25f, 0.0f)
        val rightDy = WarpMath.offset(rightY, centerY, 0.25f, 0.0f)
        points[144] = rightX + rightDx
        points[145] = rightY + rightDy
    }

    /** 二维叉积是否为正 */
    @JvmStatic
    fun isPositiveCross(x1: Float, y1: Float, x2: Float, y2: Float): Boolean {
        // Evaluates x1·y2 − x2·y1. Example: (2, 0) and (0, 3) give 6, so true; reversed they give
        // −6, so false. Collinear vectors give 0 and count as false, so a point exactly on an
        // edge's line fails the side tests.
        return x1 * y2 - x2 * y1 > 0.0f
    }

    /**
     * Hands off to kotlinx.coroutines.handleCoroutineException, which is marked as internal API
     * and so needs the OptIn. It gives the exception to the CoroutineExceptionHandler in context
     * when there is one, and otherwise to the uncaught-exception path.
     */
    @JvmStatic
    @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
    fun handleCoroutineException(context: CoroutineContext, exception: Throwable) =
        kotlinx.coroutines.handleCoroutineException(context, exception)

    @JvmStatic
    @JvmOverloads
    fun launchCoroutine(
        scope: CoroutineScope,
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
    ): Job = scope.launch(context, start, block)

    /** As called with the default-argument mask: a null start is the default one. */
    fun launchCoroutine(
        scope: CoroutineScope, context: CoroutineContext, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, mask: Int
    ): Job = scope.launch(context, start ?: CoroutineStart.DEFAULT, block)

    /** launch in its compiled form: a null context or start is the default; mask is the default-argument mask. */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int
    ): Job = scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)

    /**
     * Calls scope.async with the default context and start: block starts immediately, and its
     * value or failure is kept in the returned Deferred until awaited. A failure also cancels the
     * scope's job unless that scope is supervised.
     */
    @JvmStatic
    fun <T> asyncCoroutine(scope: CoroutineScope, block: suspend CoroutineScope.() -> T): Deferred<T> =
        scope.async(block = block)

    /**
     * Same Float distance as distanceBetween; (0, 0) to (6, 8) gives 10.
     */
    @JvmStatic
    fun euclideanDistance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val deltaX = x1 - x2
        val deltaY = y1 - y2
        return sqrt(deltaX * deltaX + deltaY * deltaY)
    }

    /** Runs [block] in the caller's context merged with [context], and returns its result. */
    @JvmStatic
    suspend fun <T> runWithContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        withContext(context, block)

}
