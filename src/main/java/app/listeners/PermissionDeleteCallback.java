/*
 * Keeps one shared LogoutCallback, created with argument 1 when the class is first loaded.
 */
package app.listeners;

/** The reply to revoking the Facebook permissions (MainPaymentActivity): logs out of Facebook, as LogoutCallback does. */
public final class PermissionDeleteCallback {
    public static final LogoutCallback INSTANCE = new LogoutCallback(1);
}
