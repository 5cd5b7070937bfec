/*
 * Checked exception whose only constructor fixes the code at 1, so getMessage always reports
 * Package not available.
 */
package app.dynamite;

public final class LoaderException extends Exception {
    private final int errorCode;

    public LoaderException() {
        this.errorCode = 1;
    }

    @Override
    public final String getMessage() {
        return "LoaderException{" + (this.errorCode != 1 ? "Unknown error" : "Package not available") + "}";
    }
}
