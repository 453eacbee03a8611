// Stand-in for androidx.tracing.Trace's isEnabled(): hands on to the real Trace.
package tracing;

public final class TraceConfig {
    public static boolean isEnabled() {
        return androidx.tracing.Trace.isEnabled();
    }
}
