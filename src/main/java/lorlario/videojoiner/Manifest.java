/*
 * Holds the app's custom C2D_MESSAGE permission name as a string constant.
 */
package lorlario.videojoiner;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "lorlario.videojoiner.permission.C2D_MESSAGE";
    }
}
