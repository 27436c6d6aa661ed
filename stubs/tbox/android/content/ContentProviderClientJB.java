// SKELETON: compile-only; replace with real code (issue 11)
// Stand-in for the hidden-app engine's reflective handles on hidden framework classes (outside code no registry serves).
package tbox.android.content;

import android.content.ContentProviderClient;

public class ContentProviderClientJB {
    public static ContentProviderClientJB.RefConstructor ctor;

    public static class RefConstructor {
        public ContentProviderClient newInstance(Object... args) {
            return null;
        }
    }
}
