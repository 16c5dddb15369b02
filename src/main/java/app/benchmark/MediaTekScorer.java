/*
 * Keys a MediaTek chip by the first "MT" plus digits in its name, matched case-sensitively;
 * otherwise it falls back to the trimmed whole name.
 */
package app.benchmark;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Scores a MediaTek chip by its model, e.g. "MT6765" in "MT6765V/CB". */
public final class MediaTekScorer extends ChipScorer {
    private static final Pattern MODEL = Pattern.compile("MT\\d+");

    @Override
    protected String key(String chipName) {
        Matcher matcher = MODEL.matcher(chipName);
        return matcher.find() ? matcher.group() : chipName.trim();
    }
}
