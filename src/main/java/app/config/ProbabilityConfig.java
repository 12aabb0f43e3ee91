/*
 * Holds three percentages, for two interaction ad sources and one native ad source, which come
 * from the loadingAdProbability object in the app config. @IntRange only drives lint checks;
 * neither Gson nor these setters enforce it, so values outside 0–100 can reach callers. Any field
 * missing from the JSON stays 0.
 */
package app.config;

import androidx.annotation.IntRange;

import com.google.gson.annotations.SerializedName;

public final class ProbabilityConfig {
    @SerializedName("ttInteractionProbability")
    @IntRange(from = 0, to = 100)
    public int ttInteractionProbability;

    @SerializedName("gdtInteractionProbability")
    @IntRange(from = 0, to = 100)
    public int gdtInteractionProbability;

    @SerializedName("ttNativeProbability")
    @IntRange(from = 0, to = 100)
    public int ttNativeProbability;

    public int getGdtInteractionProbability() {
        return gdtInteractionProbability;
    }

    public int getTtInteractionProbability() {
        return ttInteractionProbability;
    }

    public int getTtNativeProbability() {
        return ttNativeProbability;
    }

    /**
     * Setters return this, so all three values can be set in one chained expression.
     */
    public ProbabilityConfig setGdtInteractionProbability(
            @IntRange(from = 0, to = 100) int gdtInteractionProbability) {
        this.gdtInteractionProbability = gdtInteractionProbability;
        return this;
    }

    public ProbabilityConfig setTtInteractionProbability(
            @IntRange(from = 0, to = 100) int ttInteractionProbability) {
        this.ttInteractionProbability = ttInteractionProbability;
        return this;
    }

    public ProbabilityConfig setTtNativeProbability(
            @IntRange(from = 0, to = 100) int ttNativeProbability) {
        this.ttNativeProbability = ttNativeProbability;
        return this;
    }
}
