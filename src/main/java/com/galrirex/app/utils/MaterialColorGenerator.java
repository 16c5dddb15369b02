/*
 * Holds fixed lists of integer values and returns an entry from one, chosen either from a key's
 * hash code, so that equal keys give the same value, or at random. DARK is built from a literal
 * list when the class loads, while LIGHT, MEDIUM and RANDOM are declared without a value and hold
 * null until something assigns them.
 */
package com.galrirex.app.utils;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * This class is responsible for generating different shades of colors.
 */
public class MaterialColorGenerator {

    /**
     * Arrays.asList gives a fixed-size list; this class only reads from it.
     */
    public static MaterialColorGenerator DARK = create(Arrays.asList(
            -3790808, -4776932, -30080, -44462, -59580, -2818048, -5434281, -7860657,
            -32597, -49023, -720809, -3862174, -9823334, -11922292, -1408772, -2080517,
            -2817799, -5635841, -12245088, -13558894, -5011201, -8630785, -10149889, -10354454,
            -14142061, -15064194, -7561473, -11309570, -12756226, -13611010, -15374912, -15906911,
            -8211969, -12285185, -14059009, -14064897, -16615491, -16689253, -8333057, -12532481,
            -16731905, -16739862, -16743537, -16752540, -8060929, -15138817, -16718337, -16729900,
            -16750244, -16757440, -5767189, -10158118, -14816842, -16728155, -13730510, -14983648,
            -4589878, -9834322, -16718218, -16725933, -11171025, -13407970, -3342448, -5046439,
            -8978685, -10167017, -6382300, -8227049, -721023, -1114303, -3735808, -5314048,
            -415707, -688361, -126, -256, -5632, -10752, -28928, -37120,
            -6785, -10432, -15360, -21760, -1086464, -1683200, -11904, -21696,
            -28416, -37632, -2604267, -4246004, -24960, -37312, -49920, -2284032,
            -9614271, -10665929, -11652050, -12703965, -12434878, -14606047, -11243910, -12232092,
            -13154481, -14273992));

    public static MaterialColorGenerator LIGHT;

    public static MaterialColorGenerator MEDIUM;

    public static MaterialColorGenerator RANDOM;


    /**
     * Stored as given by create, not copied, so later changes to the caller's list show up in the
     * results. The list must not be empty.
     */
    private final List<Integer> mColors;
    private final Random mRandom;

    /**
     * Creates a new instance.
     *
     * @param colors The colors to use for the generator.
     */
    private MaterialColorGenerator(List<Integer> colors) {
        mColors = colors;
        // Seeded with the current time, so the random sequence differs between instances created
        // at different moments.
        mRandom = new Random(System.currentTimeMillis());
    }

    /**
     * Creates a new instance with the specified list of colors.
     *
     * @param colorList The colors to be used for generator.
     * @return A new instance of {@link MaterialColorGenerator} class.
     */
    public static MaterialColorGenerator create(List<Integer> colorList) {
        return new MaterialColorGenerator(colorList);
    }

    /**
     * This method returns a color based on a specific key.
     * The key can be any object; equal keys always map to the same color.
     *
     * @param key The same keys always map to the same color.
     * @return The color for the specified key.
     */
    public int getColor(Object key) {
        // Index is |hashCode| modulo list size. Example: a key whose hashCode is 250 with DARK's
        // 106 entries gives 250 % 106 = 38, so entry 38 is returned. A null key throws, and an
        // empty list throws on the division by zero.
        return mColors.get(Math.abs(key.hashCode()) % mColors.size());
    }

    /**
     * Returns a random color from the defined color list.
     *
     * @return The random color from the defined color list.
     */
    public int getRandomColor() {
        // nextInt needs a positive bound, so an empty list throws here.
        return mColors.get(mRandom.nextInt(mColors.size()));
    }
}
