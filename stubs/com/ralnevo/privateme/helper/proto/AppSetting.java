// SKELETON: compile-only; replace with real code (issue 11)
// Stand-in for the hidden-app engine's helper.proto.AppSetting (outside code no registry serves).
package com.ralnevo.privateme.helper.proto;

public class AppSetting {
    public String packageName;
}
