package lorlario.videojoiner.Permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for runtime permissions and reports the outcome to one callback set. The activity must
 * forward its onRequestPermissionsResult here, which is why the last request is kept statically.
 */
public class EasyPermissions {

    private static Activity mActivity;
    private static PermissionCallbacks mCallbacks;

    /**
     * Reports granted at once when every permission is already held; otherwise shows the system
     * request. The rationale and the group name are not shown: the system dialog names the group
     * itself, and only the permissions are requested.
     */
    public static void requestPermissions(Activity activity, PermissionCallbacks callbacks, String rationale, int requestCode, String group, String... permissions) {
        mActivity = activity;
        mCallbacks = callbacks;
        if (hasPermissions(activity, permissions)) {
            callbacks.onPermissionsGranted(requestCode, Arrays.asList(permissions));
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    /**
     * Sorts the answer into granted and denied. A denial the activity may still explain is a plain
     * denial; one with no rationale left to show means the user chose never to be asked again.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // An interrupted request reports empty arrays, which counts as a plain denial.
        if (permissions.length == 0) {
            mCallbacks.onPermissionsDenied(requestCode, denied);
        } else if (denied.isEmpty()) {
            mCallbacks.onPermissionsGranted(requestCode, granted);
        } else if (shouldShowRationale(mActivity, denied)) {
            mCallbacks.onPermissionsDenied(requestCode, denied);
        } else {
            mCallbacks.onPermissionsPermanentlyDeclined(requestCode, denied);
        }
    }

    private static boolean hasPermissions(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static boolean shouldShowRationale(Activity activity, List<String> perms) {
        for (String permission : perms) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    public interface PermissionCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);

        void onPermissionsPermanentlyDeclined(int requestCode, List<String> perms);
    }
}
