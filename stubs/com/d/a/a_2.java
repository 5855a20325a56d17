// Stand-in for the runtime-permission library's result: one permission's name and state.
package com.d.a;

public class a_2 {
    /** The permission's name. */
    public final String a_4;
    /** Granted. */
    public final boolean b;
    /** The host asks to show a rationale before asking again. */
    public final boolean c;

    public a_2(String name, boolean granted, boolean rationale) {
        a_4 = name;
        b = granted;
        c = rationale;
    }
}
