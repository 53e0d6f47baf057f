package app.listeners;

import app.logging.Logger;

/** Log-line helper of PaymentViewModel: logs a finished line and starts the next one with a prefix. */
public final class LogStarter {
    private LogStarter() {
    }

    /**
     * Logs line through Logger, which formats it with String.format when args is non-empty, then
     * returns a new builder that holds only prefix.
     */
    public static StringBuilder logAndStart(String line, Object[] args, String prefix) {
        Logger.log(line, args);
        return new StringBuilder(prefix);
    }
}
