// Stand-in for the hidden-app engine's reflective handles on hidden framework classes (outside code no
// registry serves): the static ContentProviderNative.asInterface(IBinder).
package tbox.android.content;

import android.os.IBinder;
import android.os.IInterface;

import java.lang.reflect.Method;

public class ContentProviderNative {
    public static ContentProviderNative.RefStaticMethod asInterface = new RefStaticMethod();

    public static class RefStaticMethod {
        public IInterface call(Object... args) {
            try {
                Method method = Class.forName("android.content.ContentProviderNative")
                        .getMethod("asInterface", IBinder.class);
                return (IInterface) method.invoke(null, args);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
    }
}
