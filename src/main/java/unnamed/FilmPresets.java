/*
 * Builds a fixed table of film-look presets and a few lookup lists once, in the static
 * initializer, and offers helpers that read them. The initializer builds the preset list first and
 * stores it in presets. It then walks that same local list to derive categorizedCount, so the
 * count matches the table. indicesByCategory reads presets on each call and filters positions by
 * FilmCategory, treating a preset whose category is null as a member of every category.
 * parseHexColor and listOf3 both produce three-element lists of doubles, and the initializer uses
 * listOf3 for every triple in the preset table and in leakColors.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.text.CharsKt;

/**
 * The class is abstract and has only static members, so it cannot be instantiated and holds no
 * per-object state. Each field below is final and is assigned exactly once in the static block, in
 * the order that block runs.
 */
public abstract class FilmPresets {

    /**
     * Number of presets whose category is not null. With the table as written there are 33 entries
     * and only the last has a null category, so the value is 32.
     */
    public static final int categorizedCount;
    /**
     * Five pairs of doubles, kept in the order listed. Most components are 0.0 to 1.0, but the
     * last pair's second value is 1.05, so readers cannot assume every component stays within 0 to
     * 1.
     */
    public static final List leakPositions;
    /**
     * Raw list of FilmPreset entries. Callers cast elements when they read them. The position of
     * each entry is what indicesByCategory returns, so reordering or inserting entries shifts the
     * indices callers receive. The list is built with listOf, so it cannot grow or shrink after
     * initialization.
     */
    public static final List presets;
    /**
     * Six pairs, each an int with a label string. The first pair holds 0, and the rest run in
     * descending order 320, 200, 128, 96, 64. The labels for 320 and 64 carry extra text after the
     * number.
     */
    public static final List qualityOptions;
    /**
     * Three triples of doubles built with listOf3. Each triple has 1.0 as its first value and a
     * smaller second and third value.
     */
    public static final List leakColors;

    static {
        // Each entry passes two strings, a long constant, a ColorGradeParams of fifteen arguments
        // and a category, in that order. Several ColorGradeParams arguments are triples that may
        // be null. Every BW entry, and the sixteenth entry (SPECIAL), passes null as the second
        // triple. The ninth triple is non-null only in the nineteenth and twentieth entries, both
        // BW. The final entry passes null for every triple, 0.0 for every double and null as its
        // category, which makes it the one preset that indicesByCategory includes for any
        // category. Per category the table holds 4 DAILY, 11 SCENE, 5 NIGHT, 4 RETRO, 3 SPECIAL
        // and 5 BW entries, which adds up to 32.
        List presetList = CollectionsKt.listOf(new FilmPreset[]{
                new FilmPreset(
                        "暖膚人像", "人像負片", 0xFFE9A35BL,
                        new ColorGradeParams(
                                listOf3(0.03, 0.02, 0.01),
                                listOf3(1.02, 1.00, 0.97),
                                listOf3(1.04, 1.00, 0.94),
                                0.85,
                                0.15,
                                0.03,
                                listOf3(0.00, 0.01, 0.02),
                                listOf3(0.03, 0.015, -0.01),
                                null,
                                0.06,
                                0.00,
                                0.25,
                                null,
                                0.25,
                                109312
                        ),
                        FilmCategory.DAILY
                ),
                new FilmPreset(
                        "港口日光", "日常彩負", 0xFFF2C94CL,
                        new ColorGradeParams(
                                listOf3(0.00, 0.02, 0.00),
                                listOf3(1.00, 1.05, 0.95),
                                listOf3(1.03, 1.03, 0.92),
                                1.10,
                                0.35,
                                0.02,
                                listOf3(0.00, 0.02, 0.01),
                                listOf3(0.03, 0.03, -0.02),
                                null,
                                0.09,
                                1.10,
                                0.20,
                                listOf3(1.00, 0.40, 0.15),
                                0.30,
                                99072
                        ),
                        FilmCategory.DAILY
                ),
                new FilmPreset(
                        "宜蘭正片", "飽和反轉片", 0xFF4AA3FFL,
                        new ColorGradeParams(
                                listOf3(0.00, 0.00, 0.02),
                                listOf3(0.95, 0.98, 1.03),
                                listOf3(1.00, 1.00, 1.04),
                                1.30,
                                0.45,
                                0.00,
                                listOf3(-0.01, 0.00, 0.03),
                                listOf3(0.01, 0.01, 0.00),
                                null,
                                0.04,
                                0.80,
                                0.10,
                                null,
                                0.35,
                                107296
                        ),
                        FilmCategory.SCENE
                ),
                new FilmPreset(
                        "龜山島藍", "乾淨冷藍", 0xFF2F7FC1L,
                        new ColorGradeParams(
                                listOf3(0.00, 0.01, 0.03),
                                listOf3(0.97, 1.00, 1.04),
                                listOf3(0.95, 1.00, 1.05),
                                0.95,
                                0.30,
                                0.02,
                                listOf3(-0.01, 0.01, 0.04),
                                listOf3(0.00, 0.01, 0.02),
                                null,
                                0.05,
                                0.90,
                                0.10,
                                null,
                                0.25,
                                107264
                        ),
                        FilmCategory.SCENE
                ),
                new FilmPreset(
                        "蘭陽稻浪", "綠意金黃", 0xFF8BD46AL,
                        new ColorGradeParams(
                                listOf3(0.01, 0.02, 0.00),
                                listOf3(1.00, 1.06, 0.96),
                                listOf3(1.02, 1.05, 0.90),
                                1.20,
                                0.30,
                                0.02,
                                listOf3(0.00, 0.02, 0.00),
                                listOf3(0.03, 0.03, -0.03),
                                null,
                                0.07,
                                0.00,
                                0.15,
                                null,
                                0.30,
                                109312
                        ),
                        FilmCategory.SCENE
                ),
                new FilmPreset(
                        "澎湖烈日", "高光曝白", 0xFFFFF1A8L,
                        new ColorGradeParams(
                                listOf3(0.04, 0.03, 0.02),
                                listOf3(1.08, 1.06, 1.02),
                                listOf3(1.06, 1.03, 0.97),
                                0.80,
                                0.25,
                                0.05,
                                listOf3(0.01, 0.01, 0.02),
                                listOf3(0.04, 0.03, 0.00),
                                null,
                                0.07,
                                0.00,
                                0.30,
                                null,
                                0.20,
                                109312
                        ),
                        FilmCategory.SCENE
                ),
                new FilmPreset(
                        "宜蘭雨季", "低彩青灰", 0xFF6F8A8CL,
                        new ColorGradeParams(
                                listOf3(0.03, 0.04, 0.05),
                                listOf3(1.00, 1.02, 1.03),
                                listOf3(0.94, 0.98, 1.00),
                                0.60,
                                0.10,
                                0.06,
                                listOf3(0.00, 0.02, 0.03),
                                listOf3(0.00, 0.01, 0.01),
                                null,
                                0.08,
                                0.00,
                                0.05,
                                null,
                                0.30,
                                109312
                        ),
                        FilmCategory.SCENE
                ),
                new FilmPreset(
                        "山城霧中", "柔霧低反差", 0xFFB9C4C9L,
                        new ColorGradeParams(
                                listOf3(0.07, 0.07, 0.08),
                                listOf3(1.02, 1.02, 1.03),
                                listOf3(0.95, 0.96, 0.98),
                                0.70,
                                0.00,
                                0.10,
                                listOf3(0.00, 0.01, 0.02),
                                listOf3(0.01, 0.01, 0.01),
                                null,
                                0.06,
                                0.00,
                                0.20,
                                listOf3(1.00, 0.85, 0.70),
                                0.20,
                                101136
                        ),
                        FilmCategory.SCENE
                ),
                new FilmPreset(
                        "夜行電影", "電影卷夜景", 0xFF36C2B4L,
                        new ColorGradeParams(
                                listOf3(0.00, 0.03, 0.05),
                                listOf3(1.00, 1.02, 1.04),
                                listOf3(1.06, 0.98, 0.90),
                                0.95,
                                0.30,
                                0.04,
                                listOf3(-0.02, 0.02, 0.05),
                                listOf3(0.05, 0.02, -0.03),
                                null,
                                0.10,
                                1.20,
                                0.70,
                                listOf3(1.00, 0.25, 0.10),
                                0.40,
                                99072
                        ),
                        FilmCategory.NIGHT
                ),
                new FilmPreset(
                        "東港漁火", "暖燈冷海", 0xFFFF8A3DL,
                        new ColorGradeParams(
                                listOf3(0.00, 0.03, 0.06),
                                listOf3(1.00, 1.00, 1.05),
                                listOf3(1.08, 0.96, 0.85),
                                1.05,
                                0.35,
                                0.03,
                                listOf3(-0.02, 0.02, 0.06),
                                listOf3(0.06, 0.02, -0.04),
                                null,
                                0.11,
                                1.20,
                                0.60,
                                listOf3(1.00, 0.35, 0.10),
                                0.45,
                                99072
                        ),
                        FilmCategory.NIGHT
                ),
                new FilmPreset(
                        "夜市霓虹", "桃紅青光", 0xFFFF4FA3L,
                        new ColorGradeParams(
                                listOf3(0.02, 0.00, 0.04),
                                listOf3(1.00, 0.98, 1.02),
                                listOf3(1.05, 0.95, 1.05),
                                1.45,
                                0.40,
                                0.02,
                                listOf3(0.02, -0.01, 0.05),
                                listOf3(0.04, 0.00, 0.02),
                                null,
                                0.10,
                                1.10,
                                0.80,
                                listOf3(1.00, 0.20, 0.45),
                                0.40,
                                99072
                        ),
                        FilmCategory.NIGHT
                ),
                new FilmPreset(
                        "茶湯琥珀", "琥珀暖調", 0xFFC98B2CL,
                        new ColorGradeParams(
                                listOf3(0.04, 0.03, 0.00),
                                listOf3(1.03, 1.00, 0.94),
                                listOf3(1.06, 1.00, 0.84),
                                0.90,
                                0.20,
                                0.05,
                                listOf3(0.02, 0.01, -0.01),
                                listOf3(0.04, 0.02, -0.03),
                                null,
                                0.08,
                                0.00,
                                0.25,
                                null,
                                0.35,
                                109312
                        ),
                        FilmCategory.RETRO
                ),
                new FilmPreset(
                        "午後拍立得", "即顯褪色", 0xFFF4F1E8L,
                        new ColorGradeParams(
                                listOf3(0.05, 0.06, 0.05),
                                listOf3(1.02, 1.03, 1.00),
                                listOf3(1.00, 0.98, 0.92),
                                0.85,
                                0.05,
                                0.10,
                                listOf3(-0.01, 0.03, 0.03),
                                listOf3(0.04, 0.02, -0.02),
                                null,
                                0.05,
                                0.00,
                                0.15,
                                null,
                                0.35,
                                109312
                        ),
                        FilmCategory.RETRO
                ),
                new FilmPreset(
                        "協定島夢", "粉紫夢境", 0xFF6B4EFFL,
                        new ColorGradeParams(
                                listOf3(0.04, 0.02, 0.07),
                                listOf3(1.02, 1.00, 1.04),
                                listOf3(1.02, 0.98, 1.02),
                                0.80,
                                0.05,
                                0.07,
                                listOf3(0.03, 0.00, 0.07),
                                listOf3(0.03, 0.02, 0.02),
                                null,
                                0.05,
                                0.00,
                                0.35,
                                listOf3(1.00, 0.50, 0.70),
                                0.20,
                                101120
                        ),
                        FilmCategory.SPECIAL
                ),
                new FilmPreset(
                        "眷村褪色", "七〇年代", 0xFFD9897AL,
                        new ColorGradeParams(
                                listOf3(0.06, 0.03, 0.04),
                                listOf3(1.04, 0.98, 0.98),
                                listOf3(1.05, 0.94, 0.92),
                                0.70,
                                0.15,
                                0.08,
                                listOf3(0.03, 0.00, 0.02),
                                listOf3(0.04, 0.01, 0.00),
                                null,
                                0.11,
                                1.20,
                                0.20,
                                null,
                                0.40,
                                107264
                        ),
                        FilmCategory.RETRO
                ),
                new FilmPreset(
                        "過期底片", "每卷都不同", 0xFFC0587EL,
                        new ColorGradeParams(
                                listOf3(0.05, 0.04, 0.06),
                                null,
                                listOf3(1.00, 0.98, 0.96),
                                0.75,
                                0.10,
                                0.08,
                                listOf3(0.01, 0.00, 0.02),
                                listOf3(0.02, 0.01, 0.00),
                                null,
                                0.14,
                                1.30,
                                0.30,
                                listOf3(1.00, 0.40, 0.20),
                                0.45,
                                770
                        ),
                        FilmCategory.SPECIAL
                ),
                new FilmPreset(
                        "銀鹽黑白", "高感粗顆粒", 0xFFBFBFBFL,
                        new ColorGradeParams(
                                null,
                                null,
                                null,
                                0.00,
                                0.60,
                                0.02,
                                null,
                                null,
                                null,
                                0.16,
                                1.60,
                                0.00,
                                null,
                                0.35,
                                111311
                        ),
                        FilmCategory.BW
                ),
                new FilmPreset(
                        "冷調黑白", "微藍銀調", 0xFF9FB3C8L,
                        new ColorGradeParams(
                                listOf3(0.00, 0.01, 0.02),
                                null,
                                listOf3(0.96, 0.99, 1.04),
                                0.00,
                                0.40,
                                0.03,
                                listOf3(-0.01, 0.00, 0.02),
                                listOf3(0.00, 0.00, 0.01),
                                null,
                                0.07,
                                0.90,
                                0.00,
                                null,
                                0.30,
                                111114
                        ),
                        FilmCategory.BW
                ),
                new FilmPreset(
                        "暗房硬片", "紅濾鏡天空", 0xFF6A6A6AL,
                        new ColorGradeParams(
                                null,
                                null,
                                null,
                                0.00,
                                0.90,
                                0.00,
                                null,
                                null,
                                listOf3(0.60, 0.35, 0.05),
                                0.13,
                                1.40,
                                0.00,
                                null,
                                0.45,
                                110831
                        ),
                        FilmCategory.BW
                ),
                new FilmPreset(
                        "老相館", "棕褐老照片", 0xFFA0703CL,
                        new ColorGradeParams(
                                listOf3(0.03, 0.02, 0.01),
                                null,
                                listOf3(1.05, 0.96, 0.80),
                                0.00,
                                0.25,
                                0.06,
                                listOf3(0.02, 0.01, 0.00),
                                listOf3(0.04, 0.02, -0.02),
                                listOf3(0.30, 0.55, 0.15),
                                0.12,
                                1.30,
                                0.00,
                                null,
                                0.50,
                                110602
                        ),
                        FilmCategory.BW
                ),
                new FilmPreset(
                        "九份黃昏", "金橘暮色", 0xFFFFA94DL,
                        new ColorGradeParams(
                                listOf3(0.03, 0.01, 0.00),
                                listOf3(1.04, 0.98, 0.92),
                                listOf3(1.10, 0.97, 0.82),
                                1.10,
                                0.30,
                                0.03,
                                listOf3(0.01, 0.00, 0.03),
                                listOf3(0.07, 0.02, -0.04),
                                null,
                                0.08,
                                0.00,
                                0.45,
                                listOf3(1.00, 0.45, 0.15),
                                0.40,
                                101120
                        ),
                        FilmCategory.SCENE
                ),
                new FilmPreset(
                        "墾丁海灘", "清透青綠", 0xFF2EC4B6L,
                        new ColorGradeParams(
                                listOf3(0.00, 0.02, 0.02),
                                listOf3(0.98, 1.02, 1.03),
                                listOf3(1.02, 1.04, 1.00),
                                1.25,
                                0.35,
                                0.01,
                                listOf3(-0.02, 0.02, 0.04),
                                listOf3(0.03, 0.02, -0.01),
                                null,
                                0.05,
                                0.90,
                                0.15,
                                null,
                                0.25,
                                107264
                        ),
                        FilmCategory.SCENE
                ),
                new FilmPreset(
                        "阿里山晨霧", "淡綠霧光", 0xFFA8C8A0L,
                        new ColorGradeParams(
                                listOf3(0.06, 0.08, 0.06),
                                listOf3(1.00, 1.04, 1.00),
                                listOf3(0.95, 0.98, 0.95),
                                0.75,
                                0.00,
                                0.09,
                                listOf3(0.00, 0.03, 0.02),
                                listOf3(0.01, 0.02, 0.00),
                                null,
                                0.06,
                                0.00,
                                0.20,
                                listOf3(1.00, 0.90, 0.70),
                                0.20,
                                101136
                        ),
                        FilmCategory.SCENE
                ),
                new FilmPreset(
                        "太魯閣", "深峽高反差", 0xFF5E7A70L,
                        new ColorGradeParams(
                                listOf3(0.00, 0.01, 0.01),
                                listOf3(0.96, 0.98, 1.00),
                                listOf3(0.98, 1.00, 1.00),
                                0.70,
                                0.65,
                                0.01,
                                listOf3(-0.01, 0.01, 0.02),
                                listOf3(0.01, 0.01, 0.00),
                                null,
                                0.08,
                                1.10,
                                0.05,
                                null,
                                0.45,
                                107264
                        ),
                        FilmCategory.SCENE
                ),
                new FilmPreset(
                        "合歡山雪", "雪地冷白", 0xFFDDEBF7L,
                        new ColorGradeParams(
                                listOf3(0.02, 0.03, 0.05),
                                listOf3(1.06, 1.07, 1.10),
                                listOf3(0.98, 1.00, 1.04),
                                0.80,
                                0.20,
                                0.03,
                                listOf3(-0.01, 0.01, 0.04),
                                listOf3(0.00, 0.01, 0.03),
                                null,
                                0.04,
                                0.80,
                                0.10,
                                listOf3(0.80, 0.90, 1.00),
                                0.20,
                                99072
                        ),
                        FilmCategory.SCENE
                ),
                new FilmPreset(
                        "台北捷運", "冷綠日光燈", 0xFF7FD4A0L,
                        new ColorGradeParams(
                                listOf3(0.00, 0.03, 0.02),
                                listOf3(0.98, 1.04, 1.00),
                                listOf3(0.97, 1.03, 0.98),
                                0.95,
                                0.25,
                                0.03,
                                listOf3(-0.01, 0.03, 0.02),
                                listOf3(0.00, 0.03, 0.00),
                                null,
                                0.09,
                                1.10,
                                0.10,
                                null,
                                0.30,
                                107264
                        ),
                        FilmCategory.DAILY
                ),
                new FilmPreset(
                        "夏日汽水", "粉藍清新", 0xFF8FD3FFL,
                        new ColorGradeParams(
                                listOf3(0.05, 0.05, 0.07),
                                listOf3(1.04, 1.03, 1.05),
                                listOf3(1.02, 0.98, 1.00),
                                0.90,
                                0.05,
                                0.06,
                                listOf3(-0.02, 0.02, 0.05),
                                listOf3(0.05, 0.01, 0.02),
                                null,
                                0.04,
                                0.00,
                                0.25,
                                listOf3(1.00, 0.60, 0.75),
                                0.15,
                                101120
                        ),
                        FilmCategory.DAILY
                ),
                new FilmPreset(
                        "廟口紅燈", "朱紅暖光", 0xFFE8432EL,
                        new ColorGradeParams(
                                listOf3(0.02, 0.01, 0.04),
                                listOf3(1.02, 0.98, 1.00),
                                listOf3(1.10, 0.94, 0.88),
                                1.20,
                                0.40,
                                0.03,
                                listOf3(0.00, 0.01, 0.05),
                                listOf3(0.07, 0.01, -0.03),
                                null,
                                0.11,
                                1.20,
                                0.75,
                                listOf3(1.00, 0.20, 0.10),
                                0.45,
                                99072
                        ),
                        FilmCategory.NIGHT
                ),
                new FilmPreset(
                        "深夜超商", "冷白螢光", 0xFFB8F2E6L,
                        new ColorGradeParams(
                                listOf3(0.00, 0.03, 0.05),
                                listOf3(0.98, 1.03, 1.04),
                                listOf3(0.96, 1.02, 1.02),
                                0.90,
                                0.35,
                                0.03,
                                listOf3(-0.02, 0.03, 0.06),
                                listOf3(0.00, 0.03, 0.02),
                                null,
                                0.12,
                                1.30,
                                0.40,
                                listOf3(0.60, 1.00, 0.90),
                                0.45,
                                99072
                        ),
                        FilmCategory.NIGHT
                ),
                new FilmPreset(
                        "台南老宅", "紅磚暖褐", 0xFFB5543AL,
                        new ColorGradeParams(
                                listOf3(0.05, 0.03, 0.02),
                                listOf3(1.05, 0.97, 0.93),
                                listOf3(1.10, 0.95, 0.82),
                                0.85,
                                0.20,
                                0.07,
                                listOf3(0.04, 0.01, -0.01),
                                listOf3(0.06, 0.02, -0.03),
                                null,
                                0.10,
                                1.20,
                                0.20,
                                null,
                                0.45,
                                107264
                        ),
                        FilmCategory.RETRO
                ),
                new FilmPreset(
                        "交叉沖洗", "黃綠高反差", 0xFFC6E03AL,
                        new ColorGradeParams(
                                listOf3(0.00, 0.00, 0.06),
                                listOf3(1.00, 1.05, 0.90),
                                listOf3(1.04, 1.06, 0.85),
                                1.30,
                                0.60,
                                0.00,
                                listOf3(-0.02, 0.00, 0.08),
                                listOf3(0.04, 0.06, -0.06),
                                null,
                                0.09,
                                1.10,
                                0.20,
                                null,
                                0.40,
                                107296
                        ),
                        FilmCategory.SPECIAL
                ),
                new FilmPreset(
                        "雨巷黑白", "柔灰低反差", 0xFF8C8C96L,
                        new ColorGradeParams(
                                listOf3(0.04, 0.04, 0.05),
                                null,
                                null,
                                0.00,
                                0.10,
                                0.08,
                                null,
                                null,
                                null,
                                0.06,
                                0.00,
                                0.00,
                                null,
                                0.30,
                                113358
                        ),
                        FilmCategory.BW
                ),
                new FilmPreset(
                        "數位原色", "不套底片", 0xFF7D828FL,
                        new ColorGradeParams(
                                null,
                                null,
                                null,
                                0.00,
                                0.00,
                                0.00,
                                null,
                                null,
                                null,
                                0.00,
                                0.00,
                                0.00,
                                null,
                                0.00,
                                131071
                        ),
                        null
                )
        });

        // The rest of the block keeps using the local presetList. Outside code only sees this
        // field after class initialization has finished the whole static block, so storing it here
        // rather than at the end changes nothing for callers.
        presets = presetList;

        // The values are stored exactly as listed, with no sorting. Anything that shows them in
        // order gets 0 first and then the descending values.
        qualityOptions = CollectionsKt.listOf(new Pair[]{new Pair(0, "關閉"), new Pair(320, "320 細緻"), new Pair(200, "200"), new Pair(128, "128"), new Pair(96, "96"), new Pair(64, "64 粗獷")});

        // 有分類的預設數量
        int count = 0;
        // With an empty table the loop is skipped, and count stays 0.
        if (!presetList.isEmpty()) {
            // The iterator walks the same local list that was just stored in presets, so the count
            // always describes that table.
            Iterator iterator = presetList.iterator();

            // Every entry is visited once in list order. Only entries with a non-null category
            // increment the count.
            while (iterator.hasNext()) {
                // The raw list yields Object, so each element is cast back to FilmPreset. A
                // non-FilmPreset element would throw ClassCastException during class
                // initialization.
                FilmPreset preset = (FilmPreset) iterator.next();
                // A null category marks an uncategorized preset, the same rule indicesByCategory
                // uses. In the current table only the final entry is skipped here.
                if (preset.category != null) {
                    // The count goes up by exactly one for each categorized entry, so duplicates
                    // of the same category are each counted.
                    ++count;
                    // An int that passes Integer.MAX_VALUE wraps to a negative number. A negative
                    // count can only mean the counter overflowed.
                    if (count < 0) {
                        // Throwing here, inside the static initializer, would surface as
                        // ExceptionInInitializerError on first use of the class instead of leaving
                        // a wrapped negative value.
                        throw new ArithmeticException("Count overflow has happened.");
                    }
                }
            }
        }

        // The field is assigned once the loop has finished, so it never holds a partial count.
        categorizedCount = count;

        // The Pair objects are created once and shared by every reader of the list, and the list
        // order is the order written here.
        leakPositions = CollectionsKt.listOf(new Pair[]
                {
                        new Pair(0.0d, 1.0d),
                        new Pair(1.0d, 1.0d),
                        new Pair(0.0d, 0.15d),
                        new Pair(1.0d, 0.2d),
                        new Pair(0.5d, 1.05d)
                }
        );

        // The triples come from listOf3 like the preset triples, so they are fixed-size lists of
        // boxed Double values.
        leakColors = CollectionsKt.listOf(new List[]{listOf3(1.0, 0.45, 0.15), listOf3(1.0, 0.25, 0.3), listOf3(1.0, 0.65, 0.2)});
    }

    // 解析 "#RRGGBB"，回傳三個 0~1 的色版值
    public static final ArrayList parseHexColor(String hex) {
        // The offsets 1, 3 and 5 are the start positions of three two-character pairs. The
        // character at index 0 is skipped without being checked. The input must have at least
        // seven characters, or the last substring throws StringIndexOutOfBoundsException, and any
        // characters after the seventh are ignored. For example, "#FF8000" splits into "FF", "80"
        // and "00", giving 255/255 = 1.0, 128/255 ≈ 0.502 and 0/255 = 0.0. A null input throws
        // NullPointerException at the first substring call.
        Iterable offsets = CollectionsKt.listOf(new Integer[]{1, 3, 5});
        // The value returned by sizeOrDefault for the three offsets sets only the list's initial
        // capacity. The list still grows if more elements are added.
        ArrayList list = new ArrayList<>(CollectionHelper.sizeOrDefault(offsets));

        // The offsets are read as Number and unboxed with intValue, so the loop runs three times,
        // in the order 1, 3, 5.
        for (Number number : (Iterable<Number>) offsets) {
            // The offset becomes the inclusive start of the substring, and offset plus 2 is its
            // exclusive end.
            int offset = number.intValue();
            // For offset 5 the end index is 7, which is why seven characters are the minimum
            // length.
            String component = hex.substring(offset, offset + 2);
            // checkRadix throws IllegalArgumentException only for a radix outside 2 to 36. With a
            // constant 16 it always passes before parseInt runs.
            CharsKt.checkRadix(16);
            // Two hexadecimal digits parse to an int from 0 to 255, and dividing by 255.0 maps
            // that to 0.0 to 1.0 as a double. For example, "C0" is 192, which gives 192/255 ≈
            // 0.753. A character that is not a hexadecimal digit makes parseInt throw
            // NumberFormatException, so nothing is returned for that input.
            list.add(Double.valueOf(Integer.parseInt(component, 16) / 255.0));
        }

        // The result is a new, mutable ArrayList of three Double values in input order, unlike the
        // fixed-size lists that listOf3 builds.
        return list;
    }

    // 回傳屬於該分類或未分類的預設索引；category 為 null 時回傳全部索引
    public static final ArrayList indicesByCategory(FilmCategory category) {
        // Reads presets at each call, so it reflects the table built by the static block. For
        // example, NIGHT yields [8, 9, 10, 27, 28, 32]: the five NIGHT entries plus index 32, the
        // uncategorized final entry. SCENE yields its 11 indices plus 32. A null argument yields
        // all 33 indices from 0 to 32.
        List presetList = presets;
        // IntRange includes both ends, so it covers exactly the valid indices 0 to size - 1. For
        // an empty list the range 0..-1 is empty, and the method returns an empty list.
        IntProgression indices = new IntRange(0, presetList.size() - 1);
        // Built fresh for each call, so callers can change it without affecting presets or later
        // results.
        ArrayList list = new ArrayList();
        // The range iterator yields boxed Integer values in ascending order, so the result is
        // sorted.
        Iterator iterator = indices.iterator();

        // The loop runs once per preset index. No index is skipped before the category test.
        while (iterator.hasNext()) {
            // The boxed element is kept so it can be added to the result as is.
            Object element = iterator.next();
            // The boxed element is unboxed only to look up the preset at that position.
            int i = ((Number) element).intValue();
            // The test short-circuits. A null argument accepts every index without reading the
            // preset. Otherwise an index passes if its category equals the argument by reference,
            // or if the preset has no category. Only presets with a different non-null category
            // are excluded.
            if (category == null || ((FilmPreset) presetList.get(i)).category == category || ((FilmPreset) presetList.get(i)).category == null) {
                // Adds the Integer object from the range, so the result holds boxed integers
                // rather than FilmPreset objects.
                list.add(element);
            }
        }

        // Indices come back in ascending order with no duplicates, because each index in the range
        // is visited once.
        return list;
    }

    /**
     * Reads no static field, so the static block can call it before any field is assigned. The
     * three values keep their argument order in the returned list. The list comes from listOf over
     * an array, so it has a fixed size of three.
     */
    public static final List listOf3(double first, double second, double third) {
        // Each double is autoboxed to Double for the array. Any value is accepted, including
        // negatives and values above 1, as the preset table uses.
        return CollectionsKt.listOf(new Double[]{first, second, third});
    }
}
