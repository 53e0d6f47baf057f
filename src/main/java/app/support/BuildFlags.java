/*
 * One public static switch, on by default, that any code can read or change at run time.
 */
package app.support;

/** Build switches: secureScreen sets FLAG_SECURE on the payment screens (no screenshots or recording). */
public final class BuildFlags {
    public static boolean secureScreen = true;
}
