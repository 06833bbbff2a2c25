package lib.permissions.core;

import java.util.List;

/**
 * Stand-in for a permission library's callback: the granted permissions, and whether all were.
 */
public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);
}
