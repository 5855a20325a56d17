// Stand-in for the runtime-permission library's result: the names and joint state of the
// permissions asked for together.
package com.tbruyelle.rxpermissions2;

public class Permission {
    /** The permissions' names, joined by ", ". */
    public final String name;
    /** Every one granted. */
    public final boolean granted;
    /** The host asks to show a rationale for a denied one before asking again. */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean rationale) {
        this.name = name;
        this.granted = granted;
        shouldShowRequestPermissionRationale = rationale;
    }
}
