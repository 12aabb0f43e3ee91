package stats.sdk.core.data.base.types;

/**
 * Which events are reported.
 */
public enum ReportScope {
    All
}
