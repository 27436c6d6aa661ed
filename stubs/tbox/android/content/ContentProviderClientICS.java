// Stand-in for the hidden-app engine's reflective handles on hidden framework classes (outside code no
// registry serves): the ContentProviderClient(ContentResolver, IContentProvider) constructor of old systems.
package tbox.android.content;

public class ContentProviderClientICS {
    public static ContentProviderClientJB.RefConstructor ctor = new ContentProviderClientJB.RefConstructor(2);
}
