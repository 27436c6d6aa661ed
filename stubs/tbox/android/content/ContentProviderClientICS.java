// SKELETON: compile-only; replace with real code (issue 11)
// Stand-in for the hidden-app engine's reflective handles on hidden framework classes (outside code no registry serves).
package tbox.android.content;

public class ContentProviderClientICS {
    public static ContentProviderClientJB.RefConstructor ctor;
}
