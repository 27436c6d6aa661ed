// SKELETON: compile-only; replace with real code (issue 11)
// Stand-in for the hidden-app engine's reflective handles on hidden framework classes (outside code no registry serves).
package tbox.android.content;

import android.os.IInterface;

public class ContentProviderNative {
    public static ContentProviderNative.RefStaticMethod asInterface;

    public static class RefStaticMethod {
        public IInterface call(Object... args) {
            return null;
        }
    }
}
