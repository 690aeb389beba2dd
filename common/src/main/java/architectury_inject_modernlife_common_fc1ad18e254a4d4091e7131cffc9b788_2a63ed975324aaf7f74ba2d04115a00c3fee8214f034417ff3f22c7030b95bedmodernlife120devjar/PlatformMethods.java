/*
 * Reports a fixed loader target string, with no detection at run time.
 */
package architectury_inject_modernlife_common_fc1ad18e254a4d4091e7131cffc9b788_2a63ed975324aaf7f74ba2d04115a00c3fee8214f034417ff3f22c7030b95bedmodernlife120devjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "fabric";
    }
}
