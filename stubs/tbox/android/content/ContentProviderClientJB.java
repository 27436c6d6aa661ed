// Stand-in for the hidden-app engine's reflective handles on hidden framework classes (outside code no
// registry serves): the ContentProviderClient(ContentResolver, IContentProvider, boolean) constructor.
package tbox.android.content;

import android.content.ContentProviderClient;

import java.lang.reflect.Constructor;

public class ContentProviderClientJB {
    public static ContentProviderClientJB.RefConstructor ctor = new RefConstructor(3);

    public static class RefConstructor {
        private final int parameterCount;

        RefConstructor(int parameterCount) {
            this.parameterCount = parameterCount;
        }

        /** The client, or null when this system has no such constructor. */
        public ContentProviderClient newInstance(Object... args) {
            try {
                for (Constructor<?> constructor : ContentProviderClient.class.getDeclaredConstructors()) {
                    Class<?>[] types = constructor.getParameterTypes();
                    if (types.length == parameterCount && (parameterCount < 3 || types[2] == boolean.class)) {
                        constructor.setAccessible(true);
                        return (ContentProviderClient) constructor.newInstance(args);
                    }
                }
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
