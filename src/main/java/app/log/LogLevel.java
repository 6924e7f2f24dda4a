package app.log;

/**
 * Severity levels in ascending ordinal order, from LevelDebug to LevelError, with LevelNone last.
 */
public enum LogLevel {
    LevelDebug,
    LevelInfo,
    LevelWarning,
    LevelError,
    LevelNone
}
