/*
 * Holds one set of camera beauty options in three groups: face beautification (contrast,
 * lightening, redness, smoothness, sharpness), background blur, and colour enhancement (strength
 * and skin protection). Each group has its own enabled flag. Every field starts at a default
 * constant. Each group's reset method disables that group and restores only its defaults, leaving
 * the other groups alone. Values are stored as given with no range checks, except contrast, which
 * the setter shifts by one.
 */
package com.galrirex.app.models;

import java.io.Serializable;

public class BeautificationSettingsModel implements Serializable {
    /**
     * Contrast is stored on this 1-to-3 scale, and the default picks the highest step, 3.
     */
    private final int CONTRAST_LEVEL_LOW = 1;
    private final int CONTRAST_LEVEL_MEDIUM = 2;
    private final int CONTRAST_LEVEL_HIGH = 3;
    private final int CONTRAST_LEVEL_DEFAULT = CONTRAST_LEVEL_HIGH;

    private final float LIGHTENING_LEVEL_DEFAULT = 0.1f;

    private final float REDNESS_LEVEL_DEFAULT = 0.1f;

    private final float SMOOTHNESS_LEVEL_DEFAULT = 0.3f;

    private final float SHARPNESS_LEVEL_DEFAULT = 0.3f;

    /**
     * Degree 0 stands for no blur and is both the initial and the reset value; 1 to 3 are the
     * steps named low, medium and high.
     */
    private final int BG_BLUR_LEVEL_NO_BLUR = 0;
    private final int BG_BLUR_LEVEL_LOW = 1;
    private final int BG_BLUR_LEVEL_MEDIUM = 2;
    private final int BG_BLUR_LEVEL_HIGH = 3;

    private final float COLOR_STRENGTH_LEVEL_DEFAULT = 0.3f;
    private final float SKIN_PROTECTION_LEVEL_DEFAULT = 1f;

    /**
     * All three groups start disabled, while the level fields below still hold their defaults.
     */
    private boolean bgBlurEnabled = false;
    private boolean colorEnhancementEnabled = false;
    private boolean beautificationEnabled = false;

    private int bgBlurDegree = BG_BLUR_LEVEL_NO_BLUR;
    private int contrastLevel = CONTRAST_LEVEL_DEFAULT;
    private float lighteningLevel = LIGHTENING_LEVEL_DEFAULT;
    private float rednessLevel = REDNESS_LEVEL_DEFAULT;
    private float smoothnessLevel = SMOOTHNESS_LEVEL_DEFAULT;
    private float sharpnessLevel = SHARPNESS_LEVEL_DEFAULT;

    private float colorStrengthLevel = COLOR_STRENGTH_LEVEL_DEFAULT;
    private float skinProtectionLevel = SKIN_PROTECTION_LEVEL_DEFAULT;

    public BeautificationSettingsModel() {
    }

    public int getBgBlurDegree() {
        return bgBlurDegree;
    }

    public float getColorStrengthLevel() {
        return colorStrengthLevel;
    }

    public int getContrastLevel() {
        return contrastLevel;
    }

    public float getLighteningLevel() {
        return lighteningLevel;
    }

    public float getRednessLevel() {
        return rednessLevel;
    }

    public float getSharpnessLevel() {
        return sharpnessLevel;
    }

    public float getSkinProtectionLevel() {
        return skinProtectionLevel;
    }

    public float getSmoothnessLevel() {
        return smoothnessLevel;
    }

    public boolean isBeautificationEnabled() {
        return beautificationEnabled;
    }

    public boolean isBgBlurEnabled() {
        return bgBlurEnabled;
    }

    public boolean isColorEnhancementEnabled() {
        return colorEnhancementEnabled;
    }

    /**
     * Restores only the face-beauty fields and leaves blur and colour-enhancement untouched; it
     * also clears the enabled flag, so calling it turns beautification off.
     */
    public void resetBeautySettings() {
        beautificationEnabled = false;
        contrastLevel = CONTRAST_LEVEL_DEFAULT;
        lighteningLevel = LIGHTENING_LEVEL_DEFAULT;
        rednessLevel = REDNESS_LEVEL_DEFAULT;
        smoothnessLevel = SMOOTHNESS_LEVEL_DEFAULT;
        sharpnessLevel = SHARPNESS_LEVEL_DEFAULT;
    }

    /**
     * Clears the flag and sets the degree back to 0, the no-blur level.
     */
    public void resetBgBlurSettings() {
        bgBlurEnabled = false;
        bgBlurDegree = BG_BLUR_LEVEL_NO_BLUR;
    }

    /**
     * Strength returns to 0.3 and skin protection to 1.
     */
    public void resetColorEnhancementSettings() {
        colorEnhancementEnabled = false;
        colorStrengthLevel = COLOR_STRENGTH_LEVEL_DEFAULT;
        skinProtectionLevel = SKIN_PROTECTION_LEVEL_DEFAULT;
    }

    public void setBeautificationEnabled(boolean beautificationEnabled) {
        this.beautificationEnabled = beautificationEnabled;
    }

    /**
     * Stored as given; nothing clamps it to the 0-to-3 constants.
     */
    public void setBgBlurDegree(int bgBlurDegree) {
        this.bgBlurDegree = bgBlurDegree;
    }

    public void setBgBlurEnabled(boolean bgBlurEnabled) {
        this.bgBlurEnabled = bgBlurEnabled;
    }

    public void setColorEnhancementEnabled(boolean colorEnhancementEnabled) {
        this.colorEnhancementEnabled = colorEnhancementEnabled;
    }

    public void setColorStrengthLevel(float colorStrengthLevel) {
        this.colorStrengthLevel = colorStrengthLevel;
    }

    /**
     * Adds one to the argument, which maps a 0-based choice onto the 1-to-3 constants: passing 0,
     * 1 or 2 stores 1, 2 or 3. The getter returns the stored value, so setContrastLevel(2)
     * followed by getContrastLevel() yields 3. Passing back a value read from the getter therefore
     * raises it by one.
     */
    public void setContrastLevel(int contrastLevel) {
        this.contrastLevel = contrastLevel + 1;
    }

    public void setLighteningLevel(float lighteningLevel) {
        this.lighteningLevel = lighteningLevel;
    }

    public void setRednessLevel(float rednessLevel) {
        this.rednessLevel = rednessLevel;
    }

    public void setSharpnessLevel(float sharpnessLevel) {
        this.sharpnessLevel = sharpnessLevel;
    }

    public void setSkinProtectionLevel(float skinProtectionLevel) {
        this.skinProtectionLevel = skinProtectionLevel;
    }

    public void setSmoothnessLevel(float smoothnessLevel) {
        this.smoothnessLevel = smoothnessLevel;
    }

    @Override
    public String toString() {
        // Prints bgBlurDegree under the key bgBlurLevel and the flags under enable-prefixed keys,
        // so the log text differs from the field names.
        return "BeautificationSettingsModel{" +
                "enableBgBlur=" + bgBlurEnabled +
                ", enableColorEnhancement=" + colorEnhancementEnabled +
                ", enableBeautification=" + beautificationEnabled +
                ", contrastLevel=" + contrastLevel +
                ", lighteningLevel=" + lighteningLevel +
                ", smoothnessLevel=" + smoothnessLevel +
                ", rednessLevel=" + rednessLevel +
                ", sharpnessLevel=" + sharpnessLevel +
                ", bgBlurLevel=" + bgBlurDegree +
                ", colorStrengthLevel=" + colorStrengthLevel +
                ", skinProtectionLevel=" + skinProtectionLevel +
                '}';
    }
}
