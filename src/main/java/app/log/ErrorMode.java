/*
 * Enumerates two error-handling modes, OnErrorDiscard and OnErrorRecover.
 */
package app.log;

public enum ErrorMode {
    OnErrorDiscard,
    OnErrorRecover
}
