// Stand-in for the runtime-permission library's result: the names and joint state of the
// permissions asked for together.
package com.d.a;

public class a_2 {
    /** The permissions' names, joined by ", ". */
    public final String a_4;
    /** Every one granted. */
    public final boolean b;
    /** The host asks to show a rationale for a denied one before asking again. */
    public final boolean c;

    public a_2(String name, boolean granted, boolean rationale) {
        a_4 = name;
        b = granted;
        c = rationale;
    }
}
